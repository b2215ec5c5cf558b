/*
 * Sends app usage events to the Analytics singleton as rows of one table, each tagged with an
 * event name and a shared set of properties. Each track method builds a Bundle of event fields and
 * passes it to the inner EventSender, either directly or through sendScreenView. EventSender turns
 * the Bundle into text values, merges in the common properties, adds the "name" key, then tracks
 * and flushes. The common properties are filled once in the constructor from the active Service
 * and the app label. The constructor also subscribes to LoginEvent and ArticleEvent on
 * EventBus.bus. Many interface methods only check their arguments or are empty, and send no event.
 */
package app.reader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.LoginCallback;

import com.newspaperdirect.acadienouvelle.android.R;
import com.newspaperdirect.pressreader.android.core.Service;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import catalog.Issue;

import kotlin.NoWhenBranchMatchedException;

import le.IssueItem;

import fe.Article;

import kotlin.jvm.internal.Intrinsics;

import events.LoginEvent;
import ud.ArticleEvent;

import analytics.Analytics;

import tracking.AnalyticsTrackerApi;

import wk.EventBus;

import dispatch.EventCallback;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class AnalyticsTracker implements AnalyticsTrackerApi {
    /**
     * Only read by initCommonProperties, to resolve the app label string resource.
     */
    public final Context appContext;
    /**
     * Properties attached to every event. After construction it holds the user id and app name
     * keys. Because they are merged last, they override any event field with the same key.
     */
    public final LinkedHashMap<String, String> commonProperties;
    public final EventSender eventSender;
    /**
     * Table passed to Analytics.track for every event. The constructor rejects a null value.
     */
    public final String tableName;

    /**
     * An inner, non-static class, so it reads tableName and commonProperties straight from the
     * enclosing tracker.
     */
    public final class EventSender {

        /**
         * A null bundle still produces an event, carrying only the common properties and the name.
         */
        public final void logEvent(String eventName, Bundle bundle) {
            Iterable<String> keySet;
            Map map;
            if (bundle != null && (keySet = bundle.keySet()) != null) {
                // collectionSizeOrDefault gives the key count, and mapCapacity scales it for the
                // map's load factor. The result is raised to at least 16; for example, two keys
                // give 3, which becomes 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keySet, 10));
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (String key : keySet) {
                    // String.valueOf turns every value into text. An Integer age of 7 becomes "7",
                    // and a null value becomes the string "null".
                    linkedHashMap.put(key, String.valueOf(bundle.get(key)));
                }
                map = linkedHashMap;
            } else {
                map = new LinkedHashMap();
            }
            Analytics analytics = Analytics.getInstance();
            String table = AnalyticsTracker.this.tableName;
            // MapsKt.plus returns a new map in which common property entries replace bundle
            // entries with the same key. An event field named "app_name" would therefore be
            // overwritten.
            Map merged = MapsKt.plus(map, AnalyticsTracker.this.commonProperties);
            Pair<String, String> namePair = new Pair<>("name", eventName);
            Map properties;
            // "name" is written after the merge, so it wins over any "name" key from the bundle or
            // from the common properties.
            if (merged.isEmpty()) {
                properties = MapsKt.mapOf(namePair);
            } else {
                properties = new LinkedHashMap(merged);
                properties.put("name", eventName);
            }
            // flush is invoked after every single track call rather than once for a batch.
            analytics.track(table, properties);
            Analytics.getInstance().flush();
        }
    }

    /**
     * commonProperties must exist before initCommonProperties runs. The subscriptions come last,
     * after every field is assigned, so the tracker handed to them is fully built.
     */
    public AnalyticsTracker(Context context, String tableName) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        this.appContext = context;
        this.tableName = tableName;
        this.eventSender = new EventSender();
        this.commonProperties = new LinkedHashMap<>();
        initCommonProperties();
        EventBus.bus.observe(LoginEvent.class).subscribe(new LoginCallback(this, 5));
        EventBus.bus.observe(ArticleEvent.class).subscribe(new EventCallback(this, 7));
    }

    /**
     * Without an active Service, or when it has no user id, the user id property is stored as an
     * empty string. put overwrites existing keys, so calling this again refreshes both values.
     */
    public final void initCommonProperties() {
        Service service = androidx.recyclerview.widget.ActiveService.get();
        String userId;
        if (service == null || (userId = service.getUserId()) == null) {
            userId = "";
        }
        this.commonProperties.put("auth0", userId);
        this.commonProperties.put("app_name", this.appContext.getString(R.string.app_label));
    }

    /**
     * screenClass may be null. Several callers pass null, and logEvent then sends screen_class as
     * the text "null".
     */
    public final void sendScreenView(String screenName, String screenClass) {
        this.eventSender.logEvent("screen_view", BundleKt.bundleOf(new Pair<>("screen_name", screenName), new Pair<>("screen_class", screenClass)));
    }

    /**
     * Only checks its arguments; no event is sent.
     */
    @Override
    public final void trackScreenTransition(String from, String to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
    }

    @Override
    public final void trackAccountsScreen(Activity activity) {
        sendScreenView("Accounts", "PR_Accounts");
    }

    @Override
    public final void trackAction(Interaction interaction) {
        Intrinsics.checkNotNullParameter(interaction, "action");
    }

    /**
     * cartItem is dereferenced without a check, so it must be non-null. A null issue, or a missing
     * issue field, becomes an empty string; for example, issue == null sends "" for content_id,
     * content_name and content_category.
     */
    @Override
    public final void trackAddToCart(CartItem cartItem, Issue issue) {
        String contentId;
        EventSender sender = this.eventSender;
        Pair[] pairs = new Pair[10];
        pairs[0] = new Pair<>("item_id", cartItem.itemId);
        pairs[1] = new Pair<>("item_name", cartItem.itemName);
        pairs[2] = new Pair<>("item_category", cartItem.category.getValue());
        // price, quantity and value reach the analytics table as text, because logEvent
        // stringifies every Bundle value.
        pairs[3] = new Pair<>("price", cartItem.price);
        pairs[4] = new Pair<>("currency", cartItem.currency);
        pairs[5] = new Pair<>("quantity", cartItem.quantity);
        pairs[6] = new Pair<>("value", cartItem.value);
        // fallback serves as the empty default for content_id and content_name, and is only then
        // replaced by the category's analytics name. Reassigning it earlier would leak that name
        // into the first two pairs.
        String fallback = "";
        if (issue == null || (contentId = issue.cid) == null) {
            contentId = fallback;
        }
        pairs[7] = new Pair<>("content_id", contentId);
        String contentName = issue != null ? issue.getTitle() : null;
        if (contentName == null) {
            contentName = fallback;
        }
        pairs[8] = new Pair<>("content_name", contentName);
        Issue.Category category = issue != null ? issue.category : null;
        String analyticsName = category == null ? null : category.getAnalyticsName();
        if (analyticsName != null) {
            fallback = analyticsName;
        }
        pairs[9] = new Pair<>("content_category", fallback);
        sender.logEvent("add_to_cart", BundleKt.bundleOf(pairs));
    }

    @Override
    public final void trackArticleComments(Activity context, Article article) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(article, "article");
        // No null check is made on the slug here; a null slug yields "Comments list for null".
        sendScreenView("Comments list for " + article.getSlug(), "PR_Comments");
    }

    @Override
    public final void trackArticleShared(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
    }

    @Override
    public final void trackArticleTextScreen(Activity context, Article article) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(article, "article");
        String slug = article.getSlug();
        // Unlike trackArticleComments, a null slug throws at this check, so no event is sent.
        Intrinsics.checkNotNullExpressionValue(slug, "article.slug");
        sendScreenView(slug, "PR_Article_Text");
    }

    @Override
    public final void trackAutoDownloadSwitched(Issue issue, boolean added) {
        String action;
        EventSender sender = this.eventSender;
        Pair[] pairs = new Pair[2];
        // The boolean is reported as the word "added" or "removed", not as true/false.
        if (added) {
            action = "added";
        } else {
            action = "removed";
        }
        pairs[0] = new Pair<>("action", action);
        pairs[1] = new Pair<>("title", issue.getTitle());
        sender.logEvent("PR_AutoDownload_Switched", BundleKt.bundleOf(pairs));
    }

    @Override
    public final void trackBannerClick(Card card, Action action, BannerContext context) {
        Intrinsics.checkNotNullParameter(card, "card");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(context, "context");
        this.eventSender.logEvent("PR_Banner", BundleKt.bundleOf(new Pair<>("card", card.getValue()), new Pair<>("action", action.getValue()), new Pair<>("context", context.getValue())));
    }

    @Override
    public final void trackBookmarksOpened(Activity activity, Collection collection) {
        // collection is dereferenced unchecked, so a null collection throws before any event is
        // sent.
        sendScreenView("Bookmarks - " + collection.name, "PR_Bookmarks");
    }

    @Override
    public final void trackCatalogScreen(Activity activity, String screenName) {
        sendScreenView(screenName, "PR_Catalog");
    }

    @Override
    public final void trackCustomEvent(String category, String action, String label, String value) {
    }

    @Override
    public final void trackDownloadedScreen(Activity activity) {
        sendScreenView("Downloaded", "PR_Downloaded");
    }

    @Override
    public final void trackError(String category, String message) {
    }

    @Override
    public final void trackExpiredTrialScreen(Activity activity) {
        // With a null class, the event carries screen_class "null"; the other screen_* methods
        // below work the same way.
        sendScreenView("screen_expired_free_trial", null);
    }

    @Override
    public final void trackFavoriteAdded(Issue issue) {
        EventSender sender = this.eventSender;
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("title", issue.getTitle());
        sender.logEvent("PR_Favorite_Added", BundleKt.bundleOf(pairs));
    }

    @Override
    public final void trackFavoriteRemoved(Issue issue) {
        EventSender sender = this.eventSender;
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("title", issue.getTitle());
        sender.logEvent("PR_Favorite_Removed", BundleKt.bundleOf(pairs));
    }

    @Override
    public final void trackFlowEvent(String flowName, String step, FlowType flowType) {
    }

    @Override
    public final void trackFlowStep(boolean completed, String flowName, String step, FlowType flowType) {
        Intrinsics.checkNotNullParameter(flowType, "flowType");
    }

    @Override
    public final void trackFreeTrialScreen(Activity activity) {
        sendScreenView("screen_free_trial", null);
    }

    @Override
    public final void trackHomeLatestIssuesScreen(Activity activity) {
        sendScreenView("screen_home_latest_issues", null);
    }

    @Override
    public final void trackHomeLatestNewsScreen(Activity activity) {
        sendScreenView("screen_home_latest_news", null);
    }

    @Override
    public final void trackIssueDateChanged(int age) {
        EventSender sender = this.eventSender;
        Pair[] pairs = new Pair[1];
        // Boxed so bundleOf accepts it. logEvent later sends it as text; for example, age 3
        // becomes "3".
        pairs[0] = new Pair<>("age", Integer.valueOf(age));
        sender.logEvent("PR_Issue_Date_Changed", BundleKt.bundleOf(pairs));
    }

    @Override
    public final void trackIssueFlow(Activity context, IssueItem newspaper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        String slug = newspaper.getIssue().getSlug();
        // A null slug throws here instead of reporting a "null" screen name.
        Intrinsics.checkNotNullExpressionValue(slug, "newspaper.issue.slug");
        sendScreenView(slug, "PR_Issue_Flow");
    }

    @Override
    public final void trackIssueOrder(Activity activity, Issue newspaper) {
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        sendScreenView("Order " + newspaper.getTitle(), "PR_Issue_Order");
    }

    @Override
    public final void trackListen(Activity context, Issue newspaper) {
        Intrinsics.checkNotNullParameter(context, "context");
        sendScreenView("Listen to " + newspaper.getTitle(), "PR_Listen");
    }

    @Override
    public final void trackLogin(String method, Service service) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(service, "service");
        // service is required non-null, but only the method reaches the event.
        this.eventSender.logEvent("login", BundleKt.bundleOf(new Pair<>("method", method)));
    }

    @Override
    public final void trackMainMenuSelection(String selection) {
        this.eventSender.logEvent("PR_Main_Menu", BundleKt.bundleOf(new Pair<>("selection", selection)));
    }

    @Override
    public final void trackMySubscriptionScreen(Activity activity) {
        sendScreenView("My Subscription", "PR_MySubscriptions");
    }

    @Override
    public final void trackNewspaperDownloaded(IssueItem newspaper) {
    }

    @Override
    public final void trackNewspaperOpened(IssueItem newspaper) {
    }

    @Override
    public final void trackNewspaperSelected(IssueItem newspaper) {
    }

    @Override
    public final void trackNotificationsToggle(boolean enabled) {
    }

    @Override
    public final void trackOfflineStart() {
    }

    @Override
    public final void trackOfflineToggle(boolean enabled) {
    }

    @Override
    public final void trackOnboardingEnd() {
    }

    @Override
    public final void trackOnboardingStart() {
    }

    @Override
    public final void trackOnlineStart() {
    }

    @Override
    public final void trackPaymentFlowStart() {
    }

    @Override
    public final void trackPaymentOptionsScreen() {
        // Passing null sends an event with just the common properties and the name.
        this.eventSender.logEvent("PR_All_Payment_Options", null);
    }

    @Override
    public final void trackPublicationDetailsScreen(Activity activity) {
        sendScreenView("screen_explore_publication_details", null);
    }

    @Override
    public final void trackPurchase(double value, String currency) {
        // The double is stringified in logEvent; for example, 4.99 with "EUR" sends value "4.99"
        // and currency "EUR".
        this.eventSender.logEvent("purchase", BundleKt.bundleOf(new Pair<>("value", Double.valueOf(value)), new Pair<>("currency", currency)));
    }

    @Override
    public final void trackPurchaseStart() {
    }

    @Override
    public final void trackReplicaScreenView(Activity context, IssueItem newspaper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        String slug = newspaper.getIssue().getSlug();
        Intrinsics.checkNotNullExpressionValue(slug, "newspaper.issue.slug");
        BundleKt.bundleOf(new Pair<>("date", Long.valueOf(newspaper.getIssue().getDate().getTime())));
        this.eventSender.logEvent("screen_view", BundleKt.bundleOf(new Pair<>("screen_name", slug), new Pair<>("screen_class", "PR_Replica")));
    }

    @Override
    public final void trackSearchActivated(Activity context, String term) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(term, "term");
        this.eventSender.logEvent("PR_Search_Activated", BundleKt.bundleOf(new Pair<>("term", term)));
    }

    @Override
    public final void trackSearchClosed() {
    }

    @Override
    public final void trackSearchDropdownClicked(Activity context, String type, String term) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(term, "term");
        this.eventSender.logEvent("PR_Search_Dropdown_Clicked", BundleKt.bundleOf(new Pair<>("type", type), new Pair<>("term", term)));
    }

    @Override
    public final void trackSearchResults(Activity activity, String query, ContextName contextName) {
        Intrinsics.checkNotNullParameter(contextName, "contextName");
        // The screen name joins the query and the context value; for example, query "news" with
        // value "Home" gives "Search Results for news (Home)". A null query appears as "null".
        sendScreenView("Search Results for " + query + " (" + contextName.getValue() + ')', "PR_Search");
    }

    @Override
    public final void trackSearchTermCleared(String term) {
    }

    @Override
    public final void trackSessionEnd() {
    }

    @Override
    public final void trackSessionStart() {
    }

    @Override
    public final void trackSettingsSection(String section) {
        Intrinsics.checkNotNullParameter(section, "section");
        sendScreenView("Section - " + section, "PR_Settings");
    }

    @Override
    public final void trackShared(Content content, String title) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(title, "title");
        // content.name() sends the enum constant's declared name.
        this.eventSender.logEvent("PR_Shared", BundleKt.bundleOf(new Pair<>("content", content.name()), new Pair<>("title", title)));
    }

    @Override
    public final void trackSignInForm() {
        this.eventSender.logEvent("PR_Signin_Form", null);
    }

    @Override
    public final void trackSignInScreen(Activity activity) {
        sendScreenView("screen_auth_sign_in", null);
    }

    @Override
    public final void trackSignUp(String method) {
        this.eventSender.logEvent("sign_up", BundleKt.bundleOf(new Pair<>("method", method)));
    }

    @Override
    public final void trackSignUpScreen() {
        sendScreenView("screen_auth_sign_up", null);
    }

    @Override
    public final void trackSignupForm() {
        this.eventSender.logEvent("PR_Signup_Form", null);
    }

    @Override
    public final void trackSplashScreen(Activity activity) {
        sendScreenView("screen_splash", null);
    }

    /**
     * The event name comes from the trigger, and the "section name" field is built from toArticle
     * plus a source label. toArticle.collections is read without a null check.
     */
    @Override
    public final void trackStoryNavigation(String trigger, String navigationType, Article toArticle, Article fromArticle, boolean isReplica) {
        String eventName;
        String sectionName;
        // areEqual tolerates a null trigger; anything other than "swipe", including null, is
        // treated as navigation.
        if (Intrinsics.areEqual(trigger, "swipe")) {
            eventName = "BE_Stories_Swipe";
        } else {
            eventName = "BE_Stories_Navigate";
        }
        // Section precedence: the explicit section name, then the first collection, then the first
        // collection name, else "Online stories". For example, no section, empty collections and
        // names {"Sports"} with isReplica false give "Sports - RSS feed".
        if (toArticle.getSectionName() != null) {
            sectionName = toArticle.getSectionName();
        } else if (toArticle.collections.isEmpty()) {
            HashSet<String> hashSet = toArticle.collectionNames;
            if (hashSet != null && !hashSet.isEmpty()) {
                sectionName = CollectionsKt.first(toArticle.collectionNames);
            } else {
                sectionName = "Online stories";
            }
        } else {
            sectionName = CollectionsKt.first(toArticle.collections);
        }
        String source;
        if (isReplica) {
            source = "Replicate text view";
        } else if (!isReplica) {
            source = "RSS feed";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // The key "section name" contains a space, unlike the snake_case keys used elsewhere.
        this.eventSender.logEvent(eventName, BundleKt.bundleOf(new Pair<>("direction", navigationType), new Pair<>("section name", sectionName + " - " + source)));
    }

    @Override
    public final void trackSupplementScreen(Activity activity) {
        sendScreenView("screen_explore_supplement_screen", null);
    }

    @Override
    public final void trackToggle(String toggle, boolean enabled) {
    }

    @Override
    public final void trackWelcomeScreen(Activity activity) {
        sendScreenView("screen_welcome", null);
    }
}
