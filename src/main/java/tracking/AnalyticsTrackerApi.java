/*
 * The set of analytics events the app can report, as one method per event, with small typed
 * wrappers for the string values some events take. Implementations supply every method except
 * trackPage, which forwards to trackCatalogScreen. The nested enums fix the allowed flow kinds and
 * shared-content kinds.
 */
package tracking;

import android.app.Activity;

import com.newspaperdirect.pressreader.android.core.Service;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection;

import catalog.Issue;
import fe.Article;
import le.IssueItem;

/** What the app tracks. trackPage is a catalog page view under its path. */
public interface AnalyticsTrackerApi {
    /**
     * Implementations that do not override it report the path through trackCatalogScreen, so both
     * calls produce the same event.
     */
    default void trackPage(Activity activity, String path) {
        trackCatalogScreen(activity, path);
    }

    void trackScreenTransition(String from, String to);

    void trackAccountsScreen(Activity activity);

    void trackAction(Interaction interaction);

    void trackAddToCart(CartItem cartItem, Issue issue);

    void trackArticleComments(Activity context, Article article);

    void trackArticleShared(Article article);

    void trackArticleTextScreen(Activity context, Article article);

    void trackAutoDownloadSwitched(Issue issue, boolean added);

    void trackBannerClick(Card card, Action action, BannerContext context);

    void trackBookmarksOpened(Activity activity, Collection collection);

    void trackCatalogScreen(Activity activity, String screenName);

    void trackCustomEvent(String category, String action, String label, String value);

    void trackDownloadedScreen(Activity activity);

    void trackError(String category, String message);

    void trackExpiredTrialScreen(Activity activity);

    void trackFavoriteAdded(Issue issue);

    void trackFavoriteRemoved(Issue issue);

    void trackFlowEvent(String flowName, String step, FlowType flowType);

    /**
     * completed marks whether the given step of the flow was finished.
     */
    void trackFlowStep(boolean completed, String flowName, String step, FlowType flowType);

    void trackFreeTrialScreen(Activity activity);

    void trackHomeLatestIssuesScreen(Activity activity);

    void trackHomeLatestNewsScreen(Activity activity);

    /**
     * The age is passed through as an int without conversion.
     */
    void trackIssueDateChanged(int age);

    void trackIssueFlow(Activity context, IssueItem newspaper);

    void trackIssueOrder(Activity activity, Issue newspaper);

    void trackListen(Activity context, Issue newspaper);

    void trackLogin(String method, Service service);

    void trackMainMenuSelection(String selection);

    void trackMySubscriptionScreen(Activity activity);

    void trackNewspaperDownloaded(IssueItem newspaper);

    void trackNewspaperOpened(IssueItem newspaper);

    void trackNewspaperSelected(IssueItem newspaper);

    void trackNotificationsToggle(boolean enabled);

    void trackOfflineStart();

    void trackOfflineToggle(boolean enabled);

    void trackOnboardingEnd();

    void trackOnboardingStart();

    void trackOnlineStart();

    void trackPaymentFlowStart();

    void trackPaymentOptionsScreen();

    void trackPublicationDetailsScreen(Activity activity);

    /**
     * The amount comes with a separate currency string; nothing here checks the code.
     */
    void trackPurchase(double value, String currency);

    void trackPurchaseStart();

    void trackReplicaScreenView(Activity context, IssueItem newspaper);

    void trackSearchActivated(Activity context, String term);

    void trackSearchClosed();

    void trackSearchDropdownClicked(Activity context, String type, String term);

    void trackSearchResults(Activity activity, String query, ContextName contextName);

    void trackSearchTermCleared(String term);

    void trackSessionEnd();

    void trackSessionStart();

    void trackSettingsSection(String section);

    void trackShared(Content content, String title);

    void trackSignInForm();

    void trackSignInScreen(Activity activity);

    void trackSignUp(String method);

    void trackSignUpScreen();

    void trackSignupForm();

    void trackSplashScreen(Activity activity);

    /**
     * Receives both the article navigated to and the one left, in that order, plus whether the
     * move happened in the replica view.
     */
    void trackStoryNavigation(String trigger, String navigationType, Article toArticle, Article fromArticle, boolean isReplica);

    void trackSupplementScreen(Activity activity);

    void trackToggle(String toggle, boolean enabled);

    void trackWelcomeScreen(Activity activity);

    /**
     * An empty marker type that trackAction receives.
     */
    class Interaction {
    }

    /**
     * Wraps one string so the banner and search events take distinct parameter types; getValue
     * returns it unchanged.
     */
    class Value {
        public final String value;

        public Value(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The card part of a banner click, passed as the first argument of trackBannerClick.
     */
    final class Card extends Value {
        public Card(String value) {
            super(value);
        }
    }

    /**
     * The action part of a banner click.
     */
    final class Action extends Value {
        public Action(String value) {
            super(value);
        }
    }

    /**
     * Where the banner was shown, the third argument of trackBannerClick.
     */
    final class BannerContext extends Value {
        public BannerContext(String value) {
            super(value);
        }
    }

    /**
     * The context a search ran in, passed to trackSearchResults.
     */
    final class ContextName extends Value {
        public ContextName(String value) {
            super(value);
        }
    }

    /**
     * Describes one cart entry for trackAddToCart; its fields start as null or zero until set.
     */
    final class CartItem {
        public String itemId;
        public String itemName;
        public Value category;
        public double price;
        public String currency;
        public long quantity;
        /**
         * Kept apart from price and quantity; nothing here derives it from them.
         */
        public double value;
    }

    /**
     * The two kinds of flow that trackFlowEvent and trackFlowStep accept.
     */
    enum FlowType {
        Registration, Purchase
    }

    /**
     * The kind of content trackShared reports.
     */
    enum Content {
        Article, Issue
    }
}
