/*
 * Forwards main-frame load errors and HTTP errors to the view model's onFailure, and ignores
 * failures of subresources.
 */
package web.errors

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import auth.viewmodel.SelteviaViewModel

class WebErrorClient(
    private val viewModel: SelteviaViewModel
): WebViewClient() {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // The message joins the error code and description with a space, so a null error yields
        // "null null".
        if (request?.isForMainFrame == true) viewModel.onFailure("${error?.errorCode} ${error?.description}")
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Passes the reason phrase as it is, and it may be null or empty.
        if (request?.isForMainFrame == true) viewModel.onFailure(errorResponse?.reasonPhrase)
    }
}
