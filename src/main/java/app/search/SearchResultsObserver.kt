package app.search

import androidx.lifecycle.Observer
import com.newspaperdirect.acadienouvelle.android.R
import com.newspaperdirect.pressreader.android.core.catalog.books.model.Book
import com.newspaperdirect.pressreader.android.publications.model.ArticlesSearchResult
import com.newspaperdirect.pressreader.android.publications.model.PublicationsSearchResult
import uc.Resource
import we.Section

/**
 * Implements Observer but never reads the value passed to onChanged. Each call rebuilds the search
 * state from the view model's current sub-query values, so a change on any observed source gives
 * the same outcome.
 */
class SearchResultsObserver<T>(
    @JvmField val viewModel: SearchViewModel
) : Observer<T> {
    /**
     * The casts of Resource data to ArticlesSearchResult and PublicationsSearchResult are
     * unchecked. A Resource holding another type fails with ClassCastException only where a member
     * of the result is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: T) {
        // Combines the states of the sub-queries into a single search state
        val articlesQuery: Resource<*>? =
            viewModel._articlesQuery.value as Resource<*>?
        val publicationsQuery: Resource<*>? =
            viewModel._publicationsQuery.value as Resource<*>?
        val sectionsQuery: Resource<List<Section>>? = viewModel._sectionsQuery.value
        // Sections and books are read with their types, so they need no cast. Each counts only
        // when its isSectionsSearchEnabled or isBooksSearchEnabled flag is true; when the flag is
        // false, that sub-query is ignored in every branch.
        val booksQuery: Resource<List<Book>>? = viewModel._booksQuery.value

        // Only the first matching branch sets _searchState, so the order decides ties. For
        // example, when every query has failed and no newspapers are present, the articles-error
        // branch wins over the server-error and network-error branches.
        when {
            // Every sub-query is idle
            viewModel.isIdle(articlesQuery) &&
                    viewModel.isIdle(publicationsQuery) &&
                    (!viewModel.isSectionsSearchEnabled || viewModel.isIdle(sectionsQuery)) &&
                    (!viewModel.isBooksSearchEnabled || viewModel.isIdle(booksQuery)) ->
                viewModel._searchState.setValue(Resource.Idle(null))

            // Articles failed and no publications were found: pass the articles error on
            articlesQuery != null && Resource.isError(articlesQuery) &&
                    (!viewModel.isSectionsSearchEnabled || (sectionsQuery != null && Resource.isError(sectionsQuery))) &&
                    (!viewModel.isBooksSearchEnabled || (booksQuery != null && Resource.isError(booksQuery))) &&
                    (Resource.dataOf(publicationsQuery) as PublicationsSearchResult?)?.newspapers?.data.isNullOrEmpty() -> {
                // The branch condition only checked Resource.isError. Reading message assumes such
                // a Resource is a Resource.Error; any other subtype throws ClassCastException
                // here.
                val message = (articlesQuery as Resource.Error<ArticlesSearchResult>).message
                // The second Error argument is false here and in the empty-result and network
                // branches, and true in the server-error and stale-search branches.
                viewModel._searchState.setValue(Resource.Error(message, false))
            }

            // Articles are missing or stale while the other sub-queries failed
            run {
                // A null or loading articles query always passes this guard; any other state needs
                // isSuccess and a result whose query differs from the current one.
                if (articlesQuery != null && articlesQuery !is Resource.Loading<*>) {
                    // A failed or otherwise unsuccessful articles query is not treated as stale,
                    // so this branch is ruled out.
                    if (!Resource.isSuccess(articlesQuery)) return@run false
                    // A null result has a null query, so it counts as stale unless
                    // searchParams.query is also null.
                    val result = articlesQuery.data as ArticlesSearchResult?
                    if (result?.query == viewModel.searchParams.query) return@run false
                }
                (!viewModel.isSectionsSearchEnabled || (sectionsQuery != null && Resource.isError(sectionsQuery))) &&
                        (!viewModel.isBooksSearchEnabled || (booksQuery != null && Resource.isError(booksQuery))) &&
                        (publicationsQuery != null && Resource.isError(publicationsQuery))
            } -> {
                // The message comes from resources, not from any sub-query's own error text.
                viewModel._searchState.setValue(
                    Resource.Error(
                        viewModel.resourcesManager.getString(R.string.error_contacting_server),
                        true
                    )
                )
            }

            // Articles are missing or stale and the other sub-queries returned nothing
            run {
                // This is the same articles guard as in the branch above: the branch is reached
                // only with articles null, loading or from an older query.
                if (articlesQuery != null && articlesQuery !is Resource.Loading<*>) {
                    if (!Resource.isSuccess(articlesQuery)) return@run false
                    val result = articlesQuery.data as ArticlesSearchResult?
                    if (result?.query == viewModel.searchParams.query) return@run false
                }
                // An enabled sections query must have succeeded with a non-null empty list. Null
                // data rules the branch out just as a non-empty list does.
                if (viewModel.isSectionsSearchEnabled) {
                    if (sectionsQuery == null || !Resource.isSuccess(sectionsQuery)) return@run false
                    val list = sectionsQuery.data
                    if (!(list != null && list.isEmpty())) return@run false
                }
                if (viewModel.isBooksSearchEnabled) {
                    if (booksQuery == null || !Resource.isSuccess(booksQuery)) return@run false
                    val list = booksQuery.data
                    if (!(list != null && list.isEmpty())) return@run false
                }
                // This returns true only for a successful publications query whose newspapers list
                // is null or empty. For example, newspapers.data = emptyList gives true.
                if (publicationsQuery != null && Resource.isSuccess(publicationsQuery)) {
                    val result = publicationsQuery.data as PublicationsSearchResult?
                    if (result?.newspapers?.data.isNullOrEmpty()) return@run true
                }
                // Reached when publications are null, fail isSuccess or contain newspapers.
                false
            } -> {
                val format = viewModel.resourcesManager.getString(R.string.error_searching)
                // The query is the only format argument, and String.format uses the default
                // locale.
                val message = String.format(
                    format, viewModel.searchParams.query
                )
                viewModel._searchState.setValue(Resource.Error(message, true))
            }

            // Every sub-query succeeded but nothing was found
            run {
                // Unlike the stale branches, articles must have succeeded for the current search
                // with items as a non-null empty list. A null result gives items?.isEmpty() ==
                // null, which is not true, so the branch falls through to false.
                if (articlesQuery != null && Resource.isSuccess(articlesQuery)) {
                    val result = articlesQuery.data as ArticlesSearchResult?
                    if (result?.items?.isEmpty() == true) {
                        // Sections and books follow the same rule as in the stale branch: each
                        // enabled one needs success and a non-null empty list.
                        if (viewModel.isSectionsSearchEnabled) {
                            if (sectionsQuery == null || !Resource.isSuccess(sectionsQuery)) return@run false
                            val list = sectionsQuery.data
                            if (!(list != null && list.isEmpty())) return@run false
                        }
                        if (viewModel.isBooksSearchEnabled) {
                            if (booksQuery == null || !Resource.isSuccess(booksQuery)) return@run false
                            val list = booksQuery.data
                            if (!(list != null && list.isEmpty())) return@run false
                        }
                        if (publicationsQuery != null && Resource.isSuccess(publicationsQuery)) {
                            val publications = publicationsQuery.data as PublicationsSearchResult?
                            if (publications?.newspapers?.data.isNullOrEmpty()) return@run true
                        }
                    }
                }
                false
            } -> {
                val format = viewModel.resourcesManager.getString(R.string.error_searching)
                val message = String.format(
                    format, viewModel.searchParams.query
                )
                viewModel._searchState.setValue(Resource.Error(message, false))
            }

            // Nothing was found and at least one sub-query failed
            run {
                // Data is read through dataOf without first checking the state of any sub-query.
                // The state is tested only in the isError expression at the end.
                val result = Resource.dataOf(articlesQuery) as ArticlesSearchResult?
                if (result?.items?.isEmpty() != true) return@run false
                // Enabled sections must yield a non-null empty list through dataOf. Both null data
                // and items rule the branch out.
                if (viewModel.isSectionsSearchEnabled) {
                    val list = Resource.dataOf(sectionsQuery) as List<*>?
                    if (!(list != null && list.isEmpty())) return@run false
                }
                if (viewModel.isBooksSearchEnabled) {
                    val list = Resource.dataOf(booksQuery) as List<*>?
                    if (!(list != null && list.isEmpty())) return@run false
                }
                // By De Morgan, the final expression is true when no newspapers exist and
                // articles, enabled sections or publications report isError. For example, with no
                // newspapers, successful articles and failed publications, the inner expression is
                // false || (true && true && false) = false, and the branch is taken.
                val publications = Resource.dataOf(publicationsQuery) as PublicationsSearchResult?
                val hasNewspapers = !publications?.newspapers?.data.isNullOrEmpty()
                // Books are not among the sub-queries checked with isError here; a non-empty newspapers
                // list alone rules the branch out.
                !(hasNewspapers ||
                        !(articlesQuery != null && Resource.isError(articlesQuery)) &&
                        (!viewModel.isSectionsSearchEnabled || !(sectionsQuery != null && Resource.isError(sectionsQuery))) &&
                        !(publicationsQuery != null && Resource.isError(publicationsQuery)))
            } -> {
                // Any state no branch catches falls to else, which reports Success(true, false).
                viewModel._searchState.setValue(
                    Resource.Error(
                        viewModel.resourcesManager.getString(R.string.error_network_error),
                        false
                    )
                )
            }

            // Success
            else -> viewModel._searchState.setValue(Resource.Success(true, false))
        }
    }
}
