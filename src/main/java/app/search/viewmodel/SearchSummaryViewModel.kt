/*
 * Runs search-as-you-type for a search screen and publishes each outcome as a SearchViewState
 * through state. On creation it starts two coroutines in viewModelScope: one collects recent
 * searches and one loads the auth credentials. onSearchQueryChanged checks connectivity and then
 * hands the query to searchForQuery, which cancels the running search, shows Loading and launches
 * a new job. A successful search combines the latest recentSearches list with the summary, and a
 * failure maps to an error state and clears searchQuery. searchQuery and searchResult can also be
 * set from outside, which changes whether a later identical query is skipped.
 */
package app.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.searchresult.ErrorResult
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import connectivity.InternetConnectionChecker
import entitlements.error.EntitlementsException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import profile4.FirebaseAuthCredentials
import search.domain.RecentSearchUseCase
import search.domain.SearchSummaryUseCase
import search.model.SearchFilter
import search.state.SearchViewState
import search2.SearchSummary
import java.util.concurrent.CancellationException

class SearchSummaryViewModel(
    private val internetConnection: InternetConnectionChecker,
    private val searchSummaryUC: SearchSummaryUseCase,
    private val getRecentSearchUC: RecentSearchUseCase,
    private val authCredentialsUseCase: GetFirebaseAuthCredentialsUseCase,
) : ViewModel() {

    private var searchResult: SearchSummary? = null
    /**
     * Only the latest search job is kept here, so cancelSearchJob can stop a superseded search
     * before a new one starts.
     */
    private var searchJob: Job? = null
    private var userCredentials: FirebaseAuthCredentials? = null

    private val mutableState: MutableLiveData<SearchViewState> = MutableLiveData()
    val state: LiveData<SearchViewState> = mutableState

    /**
     * Set only when a search succeeds or through setSearchQuery, and cleared on failure;
     * onSearchQueryChanged compares incoming queries against it.
     */
    private var searchQuery: String = ""
    private var recentSearches: List<String> = listOf()

    private var firstLoad = true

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
            getRecentSearchUC.execute().collect(SearchSummaryCollector(this@SearchSummaryViewModel))
        }
    }

    private fun fetchUserCredentials() {
        viewModelScope.launch { userCredentials = authCredentialsUseCase.getCredentials() }
    }

    private fun searchForQuery(query: String) {
        cancelSearchJob()
        showLoadingState()
        searchJob = viewModelScope.launch {
            try {
                val results = searchSummaryUC.execute(query)
                searchQuery = query
                searchResult = results
                // recentSearches is read when the search completes, so the state carries whatever
                // list the collector delivered last.
                mutableState.value = SearchViewState.Success(
                    SearchFilter(recentSearches = recentSearches,
                        searchSummary = results)
                )
            } catch (e: Exception) {
                // A search cancelled by a newer one must not replace the newer Loading state with
                // an error.
                if (e !is CancellationException) {
                    setErrorState(e)
                }
                // Cleared on every failure, cancellation included, so the check in
                // onSearchQueryChanged does not skip the same query when it is entered again.
                searchQuery = ""
            }
        }
    }

    private fun setErrorState(exception: Exception) {
        searchQuery = ""
        // Entitlement failures keep their own errorType; any other exception becomes
        // UnknownStatusError.
        if (exception is EntitlementsException) {
            mutableState.value = SearchViewState.Error(exception.errorType)
        } else {
            mutableState.value = SearchViewState.Error(ErrorResult.UnknownStatusError())
        }
    }

    private fun showNoInternetState() {
        mutableState.value = SearchViewState.Error(ErrorResult.UnspecifiedError)
    }

    private fun showLoadingState() {
        mutableState.value = SearchViewState.Loading
    }


    // Keeps the recent searches current; only the first emission is published as the initial state.
    private class SearchSummaryCollector(
        private val viewModel: SearchSummaryViewModel
    ) : FlowCollector<List<String>> {
        override suspend fun emit(value: List<String>) {
            viewModel.recentSearches = value
            if (viewModel.firstLoad) {
                viewModel.firstLoad = false
                viewModel.mutableState.value = SearchViewState.Success(
                    SearchFilter(recentSearches = viewModel.recentSearches)
                )
            }
        }
    }

    fun onSearchQueryChanged(query: String) {
        // Skips only when the query matches the last successful one and no search is running.
        // Example: after "ab" succeeded, typing "abc" starts a job; going back to "ab" while that
        // job is active passes this check, cancels "abc" and searches "ab" again.
        if (query == searchQuery && searchJob?.isActive != true) return
        if (internetConnection.isConnected()) {
            searchForQuery(query)
        } else {
            showNoInternetState()
        }
    }

    fun searchResult(): SearchSummary? = searchResult

    fun setSearchResult(result: SearchSummary?) {
        searchResult = result
    }

    fun searchQuery(): String = searchQuery

    fun setSearchQuery(query: String) {
        searchQuery = query
    }

    /**
     * Returns an empty string until the credentials coroutine started in init has finished, or
     * when no firebaseAuthID is available.
     */
    fun userToken(): String {
        return userCredentials?.firebaseAuthID.orEmpty()
    }
}
