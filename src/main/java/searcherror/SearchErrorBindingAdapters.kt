package searcherror

import android.view.View
import app.searchresult.ErrorResult
import com.cytario.tourmalet.app.ui.search.ui.widget.SearchErrorView
import search.state.SearchViewState

/**
 * Binding adapter of the search error panel: shown only while the search state is an error, with the message for
 * that error and the request's id and status code.
 */
object SearchErrorBindingAdapters {
    @JvmStatic
    fun setState(view: SearchErrorView, state: SearchViewState?) {
        val error = when (state) {
            is SearchViewState.Error -> state.errorType
            is SearchViewState.SearchError -> state.errorType
            else -> null
        }
        if (error == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        when (error) {
            // The view models report a missing connection as UnspecifiedError.
            ErrorResult.UnspecifiedError -> view.showNoInternet()
            ErrorResult.EmptyError -> view.showNoResults()
            is ErrorResult.BadRequestError -> view.showInvalidRequest()
            is ErrorResult.ServerError -> view.showServerError()
            is ErrorResult.UnauthorizedError -> view.showUnauthenticated()
            is ErrorResult.UnknownStatusError -> view.showUnknownError()
        }
        view.showRequestDetails(error.requestId, error.statusCode)
    }
}
