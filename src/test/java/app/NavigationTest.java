/*
 * Tests NavigationRouter on a fresh RouterFragment added under Main's root. It covers route keys,
 * which fragment each open call adds with which arguments and transition, the start page, and
 * registration as pushed fragment, dialog or external URL. It also checks the catalog path sent to
 * analytics. last() returns the newest fragment, and the manager's lastTransaction and backStack
 * fields expose animation and back stack.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;

import com.newspaperdirect.pressreader.android.core.RouterFragment;
import com.newspaperdirect.pressreader.android.core.catalog.NewspaperFilter;
import com.newspaperdirect.pressreader.android.oem.Main;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection;
import com.newspaperdirect.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import analytics.Analytics;
import app.catalog.CatalogNavigation;
import app.navigation.NavigationRouter;
import articles.ArticleDefaults;
import collections.CollectionFragment;
import fe.Article;
import fragments.ArticleFragment;
import fragments.ArticleListFragment;
import home.HomeFeedFragment;
import kj.ArticleMode;
import mf.AppInstance;
import translation.Translator.TranslationMode;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private Main main;
    private NavigationRouter router;
    private RouterFragment root;
    private FragmentManager fm;

    @Before
    public void start() {
        main = Robolectric.buildActivity(Main.class).setup().get();
        router = (NavigationRouter) AppInstance.get().router;
        root = new RouterFragment();
        main.root.getChildFragmentManager().beginTransaction().add(root, null).commit();
        fm = root.getChildFragmentManager();
    }

    private Fragment last() {
        return fm.fragments.get(fm.fragments.size() - 1);
    }

    /**
     * openPath reports a catalog screen view, and the path is read back from the last event's
     * screen_name.
     */
    private String screen(NewspaperFilter filter, String str) {
        CatalogNavigation.navigator.openPath(main, filter, str);
        List<Map.Entry<String, Map>> sent = Analytics.getInstance().sent;
        Map event = sent.get(sent.size() - 1).getValue();
        assertEquals("PR_Catalog", event.get("screen_class"));
        return (String) event.get("screen_name");
    }

    @Test
    public void routeKeyDependsOnIsHomeOnlyForHomeFeed() {
        int home = HomeFeedFragment.class.hashCode();
        // The key is the class hash code plus 1231 when IS_HOME is true, or 1237 when it is false
        // or missing in a Bundle, the Boolean hash codes. An argument that is neither Intent nor
        // Bundle adds nothing, and other classes ignore IS_HOME.
        assertEquals(String.valueOf(home + 1231), router.routeKey(HomeFeedFragment.class, new Intent().putExtra("IS_HOME", true)));
        assertEquals(String.valueOf(home + 1237), router.routeKey(HomeFeedFragment.class, new Bundle()));
        assertEquals(String.valueOf(home), router.routeKey(HomeFeedFragment.class, "other"));
        assertEquals(String.valueOf(Main.class.hashCode()), router.routeKey(Main.class, new Intent().putExtra("IS_HOME", true)));
    }

    @Test
    public void homeWithFlagIsShownUnderItsKeyAndReused() {
        // The second call finds the fragment under the same key and reuses it instead of adding
        // another.
        router.openHomeWithFlag(root);
        router.openHomeWithFlag(root);
        assertEquals(1, fm.fragments.size());
        assertTrue(last().getArguments().getBoolean("IS_HOME"));
        assertEquals(router.routeKey(HomeFeedFragment.class, last().getArguments()), last().getTag());
    }

    @Test
    public void collectionsOpenWithDetailTransition() {
        Collection collection = new Collection();
        // Collections slide in. openByCid with a null parent adds nothing, so only the c1 and c2
        // fragments exist.
        router.openCollection(root, "c1", collection, "p1");
        assertTrue(last() instanceof CollectionFragment);
        assertSame(collection, last().getArguments().getParcelable("COLLECTION"));
        assertEquals("p1", last().getArguments().getString("COLLECTION_PROFILE_ID"));
        assertEquals(android.R.anim.slide_in_left, fm.lastTransaction.enterAnimation);
        router.openByCid(root, "c2");
        router.openByCid(null, "c3");
        assertEquals("c2", last().getArguments().getString("CID"));
        assertEquals(2, fm.fragments.size());
    }

    @Test
    public void sectionsAndArticleInfoOpenWithDefaultTransition() {
        HomeFeedSection section = new HomeFeedSection();
        section.id = "s1";
        // A section opens under its id as key unless a key is given. A null section, null parent
        // or null article adds nothing, leaving three fragments.
        router.openSection(root, section);
        assertEquals("s1", last().getArguments().getString("key"));
        router.openSectionWithKey(root, section, "k2");
        assertEquals("k2", last().getArguments().getString("key"));
        assertEquals(android.R.anim.fade_in, fm.lastTransaction.enterAnimation);
        Article article = new Article();
        router.openArticleInfo(root, article);
        assertSame(article, ((ArticleListFragment) last()).article);
        router.openSectionWithKey(root, null, "k3");
        router.openSection(null, section);
        router.openArticleInfo(root, null);
        assertEquals(3, fm.fragments.size());
    }

    @Test
    public void articleViewHoldsItsOptions() {
        Article article = new Article();
        router.openArticleView(root, TranslationMode.Translated, ArticleMode.TopNews, true, false, article, null, null);
        ArticleFragment fragment = (ArticleFragment) last();
        Bundle args = fragment.getArguments();
        assertEquals(TranslationMode.Translated, args.getSerializable("ArticleFragment.translation"));
        assertEquals(ArticleMode.TopNews, args.getSerializable("ArticleFragment.mode"));
        assertTrue(args.getBoolean("ArticleFragment.newspaperMode"));
        assertFalse(args.getBoolean("ArticleFragment.popupKey", true));
        assertSame(article, fragment.article);
        assertSame(ArticleDefaults.DEFAULT, fragment.sourceConfig);
        // Article views slide in like collections, while sections fade.
        assertEquals(android.R.anim.slide_in_left, fm.lastTransaction.enterAnimation);
    }

    @Test
    public void startPageIsTheFeedOrTheDefaultScreen() {
        router.openDefault(root);
        // openDefault adds the home feed with no arguments, tagged with the key for an intent
        // without IS_HOME.
        assertNull(last().getArguments());
        assertEquals(router.routeKey(HomeFeedFragment.class, new Intent()), last().getTag());
        // With feedStartPage set, the start page is the fragment factory's feed with empty
        // arguments; a new RouterFragment keeps the earlier fragment out of the count.
        router.appConfiguration.state.feedStartPage = true;
        router.openStartPage(root = new RouterFragment());
        fm = root.getChildFragmentManager();
        assertTrue(last().getArguments().isEmpty());
        assertEquals(router.keyOf(router.fragmentFactory.createFeed(new Bundle())), last().getTag());
    }

    @Test
    public void registrationIsPushedOnPhones() {
        assertEquals(Main.class.getName(), router.createMainIntent().getComponent().getClassName());
        // On phones registration is a DialogFragment pushed onto the back stack with the request
        // code; -1 leaves requestForResult out.
        router.showRegistration(root, null, 7);
        assertTrue(last() instanceof DialogFragment);
        assertEquals(7, last().getArguments().getInt("requestForResult"));
        assertEquals(1, fm.backStack.size());
        router.showRegistration(root, new Bundle(), -1);
        assertFalse(last().getArguments().containsKey("requestForResult"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void registrationIsADialogOnTablets() {
        // With sw600dp the same call shows it as a dialog tagged RegistrationFragment and leaves
        // the back stack empty.
        router.showRegistration(root, null, -1);
        assertTrue(fm.findFragmentByTag("RegistrationFragment") instanceof DialogFragment);
        assertTrue(fm.backStack.isEmpty());
    }

    @Test
    public void externalRegistrationOpensItsUrl() {
        // Without a URL, external registration falls back to the in-app fragment. With a URL it
        // starts a VIEW intent on it and adds no fragment, so the count stays 1.
        router.appConfiguration.state.externalRegistration = true;
        router.showRegistration(root, null, -1);
        assertEquals(1, fm.fragments.size());
        router.appConfiguration.state.externalRegistrationUrl = "https://example.com/register";
        router.showRegistration(root, null, -1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/register", started.getDataString());
        assertEquals(1, fm.fragments.size());
    }

    @Test
    public void catalogPathPrefersSlugAndAddsTheFilter() {
        NewspaperFilter filter = new NewspaperFilter();
        filter.slug = "Sports";
        filter.id = "12";
        // The slug is lowercased and preferred over the id, and the lowercased text follows as
        // filter=. With an empty slug the id is used, and the path is capped at 100 characters:
        // /12/filter= is 11, plus 89.
        assertEquals("/sports/filter=today", screen(filter, "Today"));
        filter.slug = "";
        assertEquals("/12/filter=" + "x".repeat(89), screen(filter, "x".repeat(200)));
    }

    @Test
    public void catalogPathWithoutUsableFilterIsRoot() {
        NewspaperFilter filter = new NewspaperFilter();
        filter.id = "all";
        // The id all, an empty text and a null filter all give the root path.
        assertEquals("/", screen(filter, ""));
        assertEquals("/", screen(null, null));
    }
}
