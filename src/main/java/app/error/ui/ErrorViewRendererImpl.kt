/*
 * Inflates an error layout, hooks its retry button to the caller's handler and fills its message
 * from the load result. HTTP failures are described by error kind and status code, other failures
 * by the throwable's message with a fixed fallback. The message is then passed through a format
 * string resource.
 */
package app.error.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.errors5.LunaHttpError
import app.page.state.LoadResult
import app.res.BaseBinding
import app.res.ResourceIds
import app.res.StringRes

class ErrorViewRendererImpl : ErrorViewRenderer {

    override fun render(parent: ViewGroup, errorState: LoadResult, retryHandler: () -> Unit): View {
        // With attachToRoot false, inflate uses parent's layout params but returns the view
        // without adding it to parent.
        val errorView = LayoutInflater.from(parent.context).inflate(BaseBinding.errorLayout, parent, false).apply {
            findViewById<View>(ResourceIds.retryButton).setOnClickListener { onRetryClicked(retryHandler, it) }
        }
        // Success gives an empty message, and a throwable with a null message falls back to a
        // fixed label.
        val errorMessage = when (errorState) {
            is LoadResult.Success -> ""
            is LoadResult.HttpError -> describeError(errorState)
            is LoadResult.Unknown -> errorState.throwable.message ?: "Unknown error"
            is LoadResult.VideoError -> errorState.throwable.message ?: "Video Fetching error"
        }
        errorView.findViewById<TextView>(ResourceIds.errorMessage).text = parent.context.getString(StringRes.errorFormat, errorMessage)
        return errorView
    }

    private fun onRetryClicked(retryHandler: () -> Unit, it: View) {
        retryHandler()
    }

    /**
     * Each label keeps the status code, so a client error with code 404 gives "LunaClientError
     * 404".
     */
    private fun describeError(error: LoadResult.HttpError): String {
        return when (error.exception) {
            is LunaHttpError.LunaClientError -> "LunaClientError ${error.exception.httpStatusCode}"
            is LunaHttpError.LunaServerError -> "LunaServerError ${error.exception.httpStatusCode}"
            is LunaHttpError.LunaUnauthenticatedError -> "LunaUnauthenticatedError ${error.exception.httpStatusCode}"
            is LunaHttpError.LunaUnexpectedHttpError -> "LunaUnexpectedError ${error.exception.httpStatusCode}"
        }
    }
}
