/*
 * Drives a search screen: at creation it loads recent searches and auth credentials, then runs
 * queries through the search use case and appends further pages on demand, publishing each outcome
 * as a SearchViewState through one LiveData. A query and its pages share one job slot, so a new
 * search cancels a running one, while a page request is dropped if any job is still active.
 * Results build up in one list that is cleared on each successful new query and republished whole,
 * with the latest recent searches, after every successful load.
 */
package app.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.search.contract.SearchFilterContract
import app.search.model.PaginationState
import search.model.SearchFilter
import search.state.SearchViewState
import app.searchresult.ErrorResult
import app.searchresult.SearchResult
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import entitlements.error.EntitlementsException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import connectivity.InternetConnectionChecker
import profile4.FirebaseAuthCredentials
import search.domain.RecentSearchUseCase
import search.domain.SearchUseCase
import search2.SearchCategory

class SearchFilterViewModel(
    private val searchType: SearchCategory,
    private val internetConnection: InternetConnectionChecker,
    private val searchUC: SearchUseCase,
    private val fetchRecentSearchUC: RecentSearchUseCase,
    private val authCredentialsUseCase: GetFirebaseAuthCredentialsUseCase
) : ViewModel(), SearchFilterContract {

    /**
     * Holds the latest query or page job; it is used both to cancel a running search and to block
     * overlapping page loads.
     */
    private var searchJob: Job? = null
    private val mutableState = MutableLiveData<SearchViewState>()
    val state: LiveData<SearchViewState> = mutableState

    private var userCredentials: FirebaseAuthCredentials? = null
    /**
     * Returns an empty string until the credentials coroutine has finished.
     */
    val userIdentifier: String get() = userCredentials?.firebaseAuthID ?: ""

    var searchQuery = ""
    private var recentSearches: List<String> = emptyList()

    private val searchResults = mutableListOf<SearchResult>()
    private var initialLoad = true

    private val paginationState = PaginationState()

    init {
        fetchRecentSearch()
        fetchUserCredentials()
    }

    private fun cancelSearchJob() {
        searchJob?.let { job ->
            if (job.isActive) {
                job.cancel()
            }
        }
    }

    private fun fetchRecentSearch() {
        viewModelScope.launch {
            fetchRecentSearchUC.execute().collect { recentSearch ->
                recentSearches = recentSearch

                // Only the first emission publishes state; later recent-search updates are stored
                // and appear only with the next publishResults call.
                if (initialLoad) {
                    initialLoad = false
                    mutableState.value = SearchViewState.Success(SearchFilter(recentSearches = recentSearches))
                }
            }
        }
    }

    private fun fetchUserCredentials() {
        viewModelScope.launch {
            userCredentials = authCredentialsUseCase.getCredentials()
        }
    }


    private fun searchByQuery(query: String) {
        cancelSearchJob()
        showLoading()
        searchJob = viewModelScope.launch {
            try {
                val result = searchUC.execute(query, searchType)

                // Pagination, the stored query and the list are reset only after the call
                // succeeds, so a failed query leaves the previous results in place.
                paginationState.reset()
                searchQuery = query
                searchResults.clear()

                searchResults.addAll(result)
                publishResults()
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    handleSearchError(e)
                }
                // Clearing the query after any failure, cancellation included, lets search() run
                // the same text again.
                searchQuery = ""
            }
        }
    }


    private fun fetchNextPage() {
        // Returns when paginationState.canLoadMore() is false or any search or page job is still
        // running, so two loads never run in parallel.
        if (!paginationState.canLoadMore() || searchJob?.isActive == true) return

        paginationState.startLoading()

        searchJob = viewModelScope.launch {
            mutableState.value = SearchViewState.LoadingMore
            try {
                // Pages always use the query from the last successful search, with the page number
                // taken from paginationState.
                val result = searchUC.execute(searchQuery, searchType, paginationState.currentPage())
                paginationState.onPageLoaded()
                searchResults.addAll(result)
                publishResults()
            } catch (e: Exception) {
                if (e !is CancellationException) {
                    handleLoadMoreError(e)
                }
            }
            // Reached after success and after any caught exception, cancellation included, so the
            // loading flag is reset.
            paginationState.stopLoading()
        }
    }

    private fun handleLoadMoreError(e: Exception) {
        if (e !is EntitlementsException) {
            mutableState.value = SearchViewState.LoadMoreError()
        } else {
            // An empty page means there is nothing more to load
            if (e.errorType == ErrorResult.EmptyError) {
                // The end is marked before republishing, so the existing results replace the
                // LoadingMore state.
                paginationState.markEndReached()
                publishResults()
            } else {
                mutableState.value = SearchViewState.LoadMoreError(e.errorType)
            }
        }
    }


    private fun handleSearchError(e: Exception) {
        searchQuery = ""

        if (e is EntitlementsException)
            mutableState.value = SearchViewState.SearchError(e.errorType)
        else
            mutableState.value = SearchViewState.SearchError()
    }

    private fun publishResults() {
        val filter = SearchFilter(results = searchResults, recentSearches = recentSearches)
        mutableState.value = SearchViewState.Success(filter)
    }

    private fun showNoInternetError() {
        // A missing connection is shown as an unspecified search error, the same error type
        // loadMore uses.
        mutableState.value = SearchViewState.SearchError(errorType = ErrorResult.UnspecifiedError)
    }

    private fun showLoading() {
        mutableState.value = SearchViewState.Loading
    }

    override fun onLoadMore() {
        loadMore()
    }

    fun loadMore() {
        if (internetConnection.isConnected()) {
            fetchNextPage()
        } else {
            mutableState.value = SearchViewState.LoadMoreError(errorType = ErrorResult.UnspecifiedError)
        }
    }

    fun search(searchQuery: String) {
        // Same text is skipped unless its job is still active, in which case the search restarts.
        // Example: search("cat") after a finished "cat" search returns at once; while "cat" is
        // loading, it cancels and reruns.
        if (this.searchQuery == searchQuery && searchJob?.isActive != true) return

        if (internetConnection.isConnected()) {
            searchByQuery(searchQuery)
        } else {
            showNoInternetError()
        }
    }
}
