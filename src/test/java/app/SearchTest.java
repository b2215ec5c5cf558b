/*
 * Robolectric tests that push values straight into SearchViewModel's articles, publications and
 * sections query LiveData, then read back the combined _searchState and check its Resource kind
 * and, for errors, its message and retry flag. The articles and publications helpers wrap
 * ready-made search results in Resource.Success. assertError reads the current state as an error.
 * A last test initializes AppInstance and checks that the app component's providers each hand out
 * one shared instance and pass those same instances into the objects they build.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.newspaperdirect.acadienouvelle.android.R;
import com.newspaperdirect.pressreader.android.publications.model.ArticlesSearchResult;
import com.newspaperdirect.pressreader.android.publications.model.PublicationsSearchResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.injection.AppComponent;
import app.search.SearchViewModel;
import keys.ProviderKey;
import mf.AppInstance;
import uc.Resource;
import we.Section;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();
    /**
     * JUnit builds a new test object for each test method, so each test starts from a fresh view
     * model with no query values set. It gets real resources so the expected messages can be
     * looked up with res.getString.
     */
    private final SearchViewModel vm = new SearchViewModel(res);

    /**
     * The result records the query it answers, so a test can hand in a result for a query other
     * than searchParams.query, as missingOrStaleArticles does with "old".
     */
    private static Resource.Success<ArticlesSearchResult> articles(String query, Object... items) {
        ArticlesSearchResult result = new ArticlesSearchResult();
        result.query = query;
        result.items = List.of(items);
        return new Resource.Success<>(result, false);
    }

    /**
     * Called with no arguments it gives an empty newspaper list, which the tests use as the
     * publications half of "nothing found".
     */
    private static Resource.Success<PublicationsSearchResult> publications(Object... newspapers) {
        PublicationsSearchResult result = new PublicationsSearchResult();
        result.newspapers = new PublicationsSearchResult.Newspapers();
        result.newspapers.data = List.of(newspapers);
        return new Resource.Success<>(result, false);
    }

    private void assertError(String message, boolean retry) {
        // The cast throws instead of failing an assertion when the state is not a Resource.Error.
        Resource.Error<?> error = (Resource.Error<?>) vm._searchState.getValue();
        assertEquals(message, error.message);
        assertEquals(retry, error.retry);
    }

    @Test
    public void idleAndFailedArticles() {
        vm._articlesQuery.setValue(new Resource.Idle<>(null));
        assertTrue(vm._searchState.getValue() instanceof Resource.Idle);
        // The articles error's message comes through unchanged, and so does its retry flag false.
        vm._articlesQuery.setValue(new Resource.Error<>("offline", false));
        assertError("offline", false);
    }

    @Test
    public void missingOrStaleArticles() {
        vm.searchParams.query = "rain";
        // The server's own message "down" is not expected; the state carries the
        // error_contacting_server string with retry true.
        vm._publicationsQuery.setValue(new Resource.Error<>("down", true));
        assertError(res.getString(R.string.error_contacting_server), true);
        // This articles result is for "old" while the query is "rain". With empty publications the
        // nothing-found message appears, and the expected retry is true here, whereas
        // nothingFound, with a result for "rain", expects false.
        vm._articlesQuery.setValue(articles("old"));
        vm._publicationsQuery.setValue(publications());
        assertError("Nothing found for \"rain\".", true);
    }

    @Test
    public void nothingFound() {
        vm.searchParams.query = "rain";
        vm._articlesQuery.setValue(articles("rain"));
        vm._publicationsQuery.setValue(publications());
        assertError("Nothing found for \"rain\".", false);
        // With retry false the publications error maps to error_network_error, not to the
        // error_contacting_server string expected with retry true in missingOrStaleArticles.
        vm._publicationsQuery.setValue(new Resource.Error<>("down", false));
        assertError(res.getString(R.string.error_network_error), false);
    }

    @Test
    public void somethingFoundIsSuccess() {
        vm.searchParams.query = "rain";
        vm._articlesQuery.setValue(articles("rain"));
        // One newspaper is enough for Success even though the articles list is empty.
        vm._publicationsQuery.setValue(publications("daily"));
        assertTrue(vm._searchState.getValue() instanceof Resource.Success);
        vm._publicationsQuery.setValue(publications());
        // The flag is set before the sections value is pushed. With no newspapers left, the single
        // section is expected to keep the state a Success.
        vm.isSectionsSearchEnabled = true;
        vm._sectionsQuery.setValue(new Resource.Success<>(List.of(new Section()), false));
        assertTrue(vm._searchState.getValue() instanceof Resource.Success);
    }

    @Test
    public void componentProvidersGiveOneInstanceBuiltFromTheirInputs() {
        AppInstance.init(RuntimeEnvironment.getApplication());
        AppComponent c = AppInstance.get().component;
        // Two calls to the same provider give the same object.
        assertSame(c.articleModuleProvider.get(), c.articleModuleProvider.get());
        // Objects a provider builds hold the very instances the other providers give out, here the
        // feed request handler inside the article module.
        assertSame(c.feedRequestProvider.get(), c.articleModuleProvider.get().feedRequestHandler);
        assertSame(c.subscriptionProvider.get(), c.articleModuleProvider.get().subscription);
        assertSame(c.cacheProvider.get(), c.feedRequestProvider.get().sessionState);
        assertSame(c.feedProvider.get(), c.feedRequestProvider.get().homeFeedLoader);
        assertSame(c.queryHandler, c.pageProvider.get().queryHandler);
        // The object the query handler gives out maps ProviderKey.class to the component's
        // syncManager field itself.
        assertSame(c.syncManager, c.queryHandler.get().get(ProviderKey.class));
    }
}
