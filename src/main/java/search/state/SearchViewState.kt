/*
 * Loading and LoadingMore carry nothing, Success wraps the SearchFilter to show, and each of the
 * three error states carries an ErrorResult.
 */
package search.state

import app.searchresult.ErrorResult
import search.model.SearchFilter

/**
 * States a search list goes through.
 */
sealed class SearchViewState {
    object Loading : SearchViewState()
    object LoadingMore : SearchViewState()
    data class Success(val filter: SearchFilter) : SearchViewState()
    class Error(val errorType: ErrorResult) : SearchViewState()
    /**
     * Defaults to UnknownStatusError when no cause is given; the error panel shows this state and
     * Error, but not LoadMoreError.
     */
    class SearchError(val errorType: ErrorResult = ErrorResult.UnknownStatusError()) : SearchViewState()
    class LoadMoreError(val errorType: ErrorResult = ErrorResult.UnknownStatusError()) : SearchViewState()
}
