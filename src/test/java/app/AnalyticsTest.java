/*
 * Checks through Robolectric how the analytics tracker turns tracking calls into events recorded
 * by Analytics. The tests cover screen views, cart properties converted to text, story navigation
 * names and section labels, and the user id refreshed by login events from the bus. init clears
 * the shared record before each test, so last() reads the newest event, which must target the
 * app's analytics table.
 */
package app;

import static org.junit.Assert.assertEquals;

import com.newspaperdirect.pressreader.android.core.Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import app.reader.AnalyticsTracker;
import events.LoginEvent;
import fe.Article;
import mf.AppInstance;
import tracking.AnalyticsTrackerApi.CartItem;
import tracking.AnalyticsTrackerApi.Value;
import ud.ArticleEvent;
import wk.EventBus;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private AnalyticsTracker tracker;

    @Before
    public void init() {
        AppInstance.init(RuntimeEnvironment.getApplication());
        // The cast fails if the app's analytics field holds another implementation.
        tracker = (AnalyticsTracker) AppInstance.get().analytics;
        // The sent list outlives each test, so clearing it keeps the size assertions exact.
        Analytics.getInstance().sent.clear();
    }

    private Map last() {
        List<Map.Entry<String, Map>> sent = Analytics.getInstance().sent;
        assertEquals(AppInstance.ANALYTICS_TABLE, sent.get(sent.size() - 1).getKey());
        return sent.get(sent.size() - 1).getValue();
    }

    @Test
    public void screenViewIsSentAtOnceWithNameLast() {
        tracker.trackSettingsSection("Audio");
        assertEquals(1, Analytics.getInstance().sent.size());
        Map event = last();
        assertEquals("Section - Audio", event.get("screen_name"));
        assertEquals("PR_Settings", event.get("screen_class"));
        assertEquals("", event.get("auth0"));
        assertEquals("Reader", event.get("app_name"));
        List<Object> keys = new ArrayList<>(event.keySet());
        // Asserting a position only works because the event map keeps insertion order; name must
        // be the fifth key.
        assertEquals("name", keys.get(4));
        assertEquals("screen_view", event.get("name"));
    }

    @Test
    public void eventPropertiesBecomeText() {
        CartItem item = new CartItem();
        item.category = new Value("issue");
        item.price = 1.5;
        tracker.trackAddToCart(item, null);
        Map cart = last();
        // Thirteen keys although only category and price were set: unset fields still appear,
        // item_id as the text null and the three content fields as empty strings, as the next
        // asserts show.
        assertEquals(13, cart.size());
        assertEquals("1.5", cart.get("price"));
        assertEquals("null", cart.get("item_id"));
        assertEquals("||", cart.get("content_id") + "|" + cart.get("content_name") + "|" + cart.get("content_category"));
        tracker.trackSearchDropdownClicked(new android.app.Activity(), "t", "rain");
        assertEquals("rain", last().get("term"));
    }

    @Test
    public void storyNavigationNamesTriggerAndSection() {
        Article article = new Article();
        article.collectionNames = new HashSet<>(List.of("Saved"));
        // No sectionName and no collections, so the label takes collectionNames (Saved); the false
        // flag gives the RSS feed suffix, and trigger swipe gives BE_Stories_Swipe.
        tracker.trackStoryNavigation("swipe", "next", article, null, false);
        assertEquals("BE_Stories_Swipe", last().get("name"));
        assertEquals("Saved - RSS feed", last().get("section name"));
        article.collections.add("Sports");
        // Trigger tap gives BE_Stories_Navigate, collections win over collectionNames, and the
        // true flag gives Replicate text view.
        tracker.trackStoryNavigation("tap", "next", article, null, true);
        assertEquals("BE_Stories_Navigate", last().get("name"));
        assertEquals("Sports - Replicate text view", last().get("section name"));
        // sectionName wins over both collection sets; with all three empty the label falls back to
        // Online stories.
        article.sectionName = "World";
        tracker.trackStoryNavigation(null, "prev", article, null, true);
        assertEquals("World - Replicate text view", last().get("section name"));
        article.sectionName = null;
        article.collections.clear();
        article.collectionNames.clear();
        tracker.trackStoryNavigation(null, "prev", article, null, false);
        assertEquals("Online stories - RSS feed", last().get("section name"));
    }

    @Test
    public void loginOnTheBusRefreshesTheUserId() {
        Service service = new Service();
        AppInstance.get().serviceManager.activeService = service;
        // The tracker only picks up the user id when a LoginEvent arrives: a login before userId
        // is set leaves auth0 empty, setting userId alone changes nothing, and the ArticleEvent
        // after the second login does not reset it.
        EventBus.bus.post(new LoginEvent());
        tracker.trackSignInForm();
        assertEquals("", last().get("auth0"));
        service.userId = "u1";
        tracker.trackSignUpScreen();
        assertEquals("", last().get("auth0"));
        EventBus.bus.post(new LoginEvent());
        EventBus.bus.post(new ArticleEvent(new Article()));
        tracker.trackSignUpScreen();
        assertEquals("u1", last().get("auth0"));
    }
}
