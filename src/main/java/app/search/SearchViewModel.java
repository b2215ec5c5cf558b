/*
 * Keeps one LiveData per search kind, plus the search parameters and two flags that switch section
 * and book search on. The constructor registers one observer on all four result LiveData, so a
 * change to any of them reaches the same SearchResultsObserver, built around this view model.
 */
package app.search;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.newspaperdirect.pressreader.android.core.catalog.books.model.Book;
import com.newspaperdirect.pressreader.android.publications.model.ArticlesSearchResult;
import com.newspaperdirect.pressreader.android.publications.model.PublicationsSearchResult;

import java.util.List;

import uc.Resource;
import we.Section;

/** Search over articles, publications, sections and books; _searchState combines the four. */
public final class SearchViewModel {
    public final Resources resourcesManager;
    public final SearchParams searchParams = new SearchParams();
    public boolean isSectionsSearchEnabled;
    public boolean isBooksSearchEnabled;
    public final MutableLiveData<Resource<ArticlesSearchResult>> _articlesQuery = new MutableLiveData<>();
    public final MutableLiveData<Resource<PublicationsSearchResult>> _publicationsQuery = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<Section>>> _sectionsQuery = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<Book>>> _booksQuery = new MutableLiveData<>();
    public final MutableLiveData<Resource<Object>> _searchState = new MutableLiveData<>();

    public static final class SearchParams {
        public String query;
    }

    /**
     * LiveData.observeForever must be called on the main thread, so this constructor has to run
     * there as well.
     */
    public SearchViewModel(Resources resourcesManager) {
        this.resourcesManager = resourcesManager;
        SearchResultsObserver<Object> observer = new SearchResultsObserver<>(this);
        _articlesQuery.observeForever(observer);
        _publicationsQuery.observeForever(observer);
        _sectionsQuery.observeForever(observer);
        _booksQuery.observeForever(observer);
    }

    /**
     * A result that was never posted reads as null from LiveData and is treated the same as an
     * explicit Idle resource.
     */
    public boolean isIdle(Resource<?> resource) {
        return resource == null || resource instanceof Resource.Idle;
    }
}
