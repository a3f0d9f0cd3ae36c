/*
 * Loads the URL from the activity's intent into a WebView from the activity's layout, with
 * JavaScript enabled. It also toggles a progress bar while pages load. load first installs a
 * WebViewClient and only then starts loading. The client's callbacks show the bar when a page
 * starts, hide it on finish or error, and pass the page title to the caller.
 */
package app.webview

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.player2.Ids

class WebViewController(
    private val activity: Activity,
    private val webViewIntent: IntentExtras = IntentExtras()
) {

    fun load(onPageLoaded: (String) -> Unit = {}) {
        webView?.apply {
            settings.javaScriptEnabled = true
            setupWebViewClient(this,
                onPageStarted = {
                    progressBar?.visibility = View.VISIBLE
                },
                onPageLoaded = {
                    progressBar?.visibility = View.GONE
                    onPageLoaded(it)
                },
                onError = {
                    progressBar?.visibility = View.GONE
                }
            )
        }

        //load url last so that page load listeners are binded
        webViewIntent.getUrlToLoad(activity)?.also {
            webView?.loadUrl(it)
        }
    }

    private fun setupWebViewClient(
        view: WebView,
        onPageStarted: () -> Unit,
        onPageLoaded: (String) -> Unit,
        onError: () -> Unit
    ) {
        view.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                val pageTitle = view.title
                // The wrapper from load, which hides the bar and forwards the title, runs only
                // when the title is non-null.
                if (pageTitle != null) {
                    onPageLoaded(pageTitle)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                onPageStarted()
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // This request-based overload is called for errors on any resource the page
                // requests, not only the main page, so the bar can hide before the page finishes.
                onError()
            }
        }
    }

    /**
     * Both lookups run on first use, so load must come after the activity's layout is set; a null
     * result is cached too, and the WebView steps are then skipped.
     */
    private val webView: WebView? by lazy {
        activity.findViewById<WebView>(Ids.webView)
    }
    private val progressBar: ProgressBar? by lazy {
        activity.findViewById<ProgressBar>(Ids.progressBar)
    }
}
