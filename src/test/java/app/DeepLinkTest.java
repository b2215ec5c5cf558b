/*
 * Sends deep links through Main under Robolectric and checks the activity it starts next. The
 * checks cover the screen extra and string extras of that intent, the section the navigator
 * records, and the settings a link changes in the app configuration. go() clears the current
 * section and builds Main with a VIEW intent; a null result means the link started nothing.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.newspaperdirect.pressreader.android.deeplinking.HotspotIntent;
import com.newspaperdirect.pressreader.android.oem.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Locale;

import config.AppConfiguration;
import jf.DeepLinkHandler;
import le.IssueItem;
import mf.AppInstance;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Each row is link, expected screen, expected section, then key-value pairs of expected
     * extras. Keys can be renamed on the way in: user-name becomes username and server becomes
     * SERVER_URL. news_feed adds mode TopNews with no query value for it.
     */
    private static final String[][] SCREENS = {
            {"r://channel?bookmarkId=b", "NewsfeedFragment", "newsfeed", "bookmarkId", "b"},
            {"r://sign-in?user-name=u&password=p&server=s&provider=g", "AuthorizationFragment", "sign_in",
                    "username", "u", "password", "p", "SERVER_URL", "s", "provider", "g"},
            {"r://issue_gift?bookmarkId=b&campaignId=c&cid=d", "NewsfeedFragment", "newsfeed",
                    "bookmarkId", "b", "campaignId", "c", "cid", "d"},
            {"r://news_feed?articleId=a", "NewsfeedFragment", "newsfeed", "mode", "TopNews", "articleId", "a"},
            {"r://campaign?id=i", "CampaignLandingFragment", "campaign", "id", "i"},
            {"r://premiumtrial-details", "LocalStoreFragment", "local_store", "trial_path", "premiumtrial-details"},
    };

    private AppConfiguration config() {
        // The configuration returned keeps changes across later go calls within a test, as the
        // hotspot and shared-link tests rely on.
        AppInstance.init(RuntimeEnvironment.getApplication());
        return AppInstance.get().config;
    }

    private Intent go(String link) {
        config();
        // Cleared so section() reflects only the link under test.
        AppInstance.get().router.navigator.currentSection = null;
        Main main = Robolectric.buildActivity(Main.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    private static void screen(Intent i, String screen, String... extras) {
        assertEquals(Main.class.getName(), i.getComponent().getClassName());
        assertEquals(screen, i.getStringExtra("screen"));
        // Extras come in key-value pairs; each key doubles as the assertion message so a mismatch
        // names it.
        for (int k = 0; k < extras.length; k += 2) assertEquals(extras[k], extras[k + 1], i.getStringExtra(extras[k]));
    }

    private static Locale locale() {
        return AppConfiguration.load(RuntimeEnvironment.getApplication()).locale;
    }

    private static String section() {
        return AppInstance.get().router.navigator.currentSection;
    }

    @Test
    public void signInTokensKeepTheSession() {
        // A non-empty jwt wins over token for the session; with jwt empty, token is used. Either
        // way a HotspotIntent is started.
        assertTrue(go("r://x?jwt=a&token=b") instanceof HotspotIntent);
        assertEquals("a", DeepLinkHandler.tokenLoader.session);
        assertTrue(go("http://x/order?token=b&jwt=") instanceof HotspotIntent);
        assertEquals("b", DeepLinkHandler.tokenLoader.session);
    }

    @Test
    public void downloadOpensTheLibrary() {
        // The manifest must route reader download links to Main.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("reader://download?cid=abc&date=20261201"));
        assertEquals(Main.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // The last path segment names the host for http links; the empty date is dropped rather
        // than passed as an empty extra.
        Intent i = go("http://x/a/download?cid=abc&date=");
        screen(i, "MyLibraryFragment", "cid", "abc");
        assertFalse(i.hasExtra("date"));
        assertEquals("library", section());
    }

    @Test
    public void orderAndOpenWithoutArticle() {
        IssueItem item = new IssueItem();
        item.cid = "c1";
        item.issueDateString = "d1";
        config();
        // document-id 7 is looked up as doc_id_7 in the issue repo. Found, order opens that issue
        // by cid and date with no screen extra, while unknown 8 on open falls to the local store.
        AppInstance.get().issueRepo.items.put("doc_id_7", item);
        screen(go("r://order?document-id=7"), null, "cid", "c1", "date", "d1");
        screen(go("r://open?document-id=8"), "LocalStoreFragment", "document_id", "8");
        assertEquals("local_store", section());
        // With only spcontentid, it becomes the cid and forceDownload becomes extra.
        Intent i = go("r://order?spcontentid=s&forceDownload=1");
        screen(i, "OrderFragment", "cid", "s", "extra", "1");
        assertFalse(i.hasExtra("date"));
        // Host matching ignores case, and cid wins over spcontentid.
        screen(go("r://OPEN?cid=c&spcontentid=s&date=d"), "OrderFragment", "cid", "c", "date", "d");
        // An article_id makes open start nothing even with a known document id.
        assertNull(go("r://open?article_id=5&document-id=7"));
    }

    @Test
    public void publicationsKeepTheQueryOrder() {
        // Unknown foo is ignored. The empty region gives no extra but still appears in sequence,
        // which lists the recognised keys in query order.
        Intent i = go("r://publications?type=news&foo=1&language=fr&country=ca&region=&category=sport");
        screen(i, "LocalStoreFragment", "publication_type", "news", "language_iso_code", "fr",
                "countrycode", "ca", "category", "sport");
        assertFalse(i.hasExtra("region"));
        assertArrayEquals(new String[]{"publication_type", "language_iso_code", "countrycode", "region", "category"},
                i.getStringArrayExtra("sequence"));
    }

    @Test
    public void hotspotMapOnlyWhenEnabled() {
        String link = "r://hotspot_map?search=cafe&northEastLat=1.5&northEastLng=x&southWestLat=-2&southWestLng=";
        // Disabled by default, so nothing starts. Once enabled, unparsable or empty coordinates
        // are left out and exactly one entry is logged under Reader.
        assertNull(go(link));
        config().hotspots.enabled = true;
        ShadowLog.clear();
        Intent i = go(link);
        screen(i, "HotspotMapFragment", "search", "cafe");
        assertEquals(1.5, i.getDoubleExtra("northEastLat", 0), 0);
        assertFalse(i.hasExtra("northEastLng") || i.hasExtra("southWestLng"));
        assertEquals(1, ShadowLog.getLogsForTag("Reader").size());
        assertEquals("hotspot_map", section());
    }

    @Test
    public void screenLinks() {
        for (String[] s : SCREENS) {
            screen(go(s[0]), s[1], Arrays.copyOfRange(s, 3, s.length));
            assertEquals(s[0], s[2], section());
        }
        // open-web-page starts a VIEW intent on the decoded url instead of a Main screen.
        Intent i = go("r://open-web-page?url=http%3A%2F%2Fx%2Fp");
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://x/p", i.getDataString());
    }

    @Test
    public void sharedLinkLocksTheViewer() {
        // A shared link starts nothing itself but switches the configuration to read-only shared
        // mode. After that every screen link in SCREENS starts nothing.
        assertNull(go("r://shared"));
        AppConfiguration c = config();
        assertTrue(c.deepLinking.sharedMode && c.viewer.sharedLink && c.features.readOnly);
        assertFalse(c.viewer.allowNavigation || c.features.allowDownloads || c.features.allowPurchases
                || c.features.allowBookmarks);
        for (String[] s : SCREENS) assertNull(s[0], go(s[0]));
    }

    @Test
    public void purchaseHost() {
        // maincid serves as cid when no cid is given, and order becomes extra; with both present,
        // cid wins.
        screen(go("r://purchase?maincid=m&date=d&order=o"), "OrderFragment", "cid", "m", "date", "d", "extra", "o");
        screen(go("r://purchase?cid=c&maincid=m"), "OrderFragment", "cid", "c");
        // Turning off purchases, or deep linking as a whole, makes the same link start nothing.
        config().purchases.enabled = false;
        assertNull(go("r://purchase?cid=c"));
        config().purchases.enabled = true;
        config().deepLinking.enabled = false;
        assertNull(go("r://purchase?cid=c"));
    }

    @Test
    public void prLinkReplacesOrJoinsTheLink() {
        // pr_link carries a whole encoded link that replaces the outer one; a value without a
        // scheme still resolves to the download screen.
        screen(go("http://x/a?pr_link=" + Uri.encode("r://download?cid=c&date=d")),
                "MyLibraryFragment", "cid", "c", "date", "d");
        screen(go("http://x/a?pr_link=" + Uri.encode("download?cid=c")), "MyLibraryFragment", "cid", "c");
    }

    @Test
    public void settingsFromAnyLink() {
        // These parameters apply on any link, even one whose host starts nothing. language sets
        // the locale with an optional region, exit_button and wakelock set viewer options, and an
        // empty language clears the locale, which is read back by loading the configuration anew.
        assertNull(go("r://x?language=fr-CA&exit_button=close&wakelock=on"));
        assertEquals(new Locale("fr", "CA"), locale());
        assertEquals("close", config().viewer.exitButton);
        assertTrue(config().viewer.keepScreenOn);
        go("r://x?language=fr");
        assertEquals(new Locale("fr"), locale());
        go("r://x?language=");
        assertNull(locale());
        // reloadCatalog reaches the started intent as a boolean extra.
        assertTrue(go("r://download?reloadCatalog=1").getBooleanExtra("reloadCatalog", false));
    }

    @Test
    public void unknownLinkStartsNothing() {
        assertNull(go("r://nothing?cid=c"));
    }
}
