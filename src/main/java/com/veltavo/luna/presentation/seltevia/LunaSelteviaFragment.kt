/*
 * Shows a local web page in a WebView and turns what the page reports into a result for the
 * hosting activity. onViewCreated registers back handling, observes the view model, configures the
 * WebView with a client and a JavaScript bridge named "android", and then asks the view model to
 * pick the page URL. The page reads the key and client id through the bridge and reports a cancel,
 * a visibility change or a token. Main-frame load failures post an error. The token observer, the
 * error observer and the cancel path each set a result code and finish the activity. setPublicKey
 * and setClientId must run before onViewCreated, because startSeltevia copies the values into the
 * view model there.
 */
package com.veltavo.luna.presentation.seltevia

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import com.veltavo.luna.R
import com.veltavo.luna.presentation.LunaBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LunaSelteviaFragment : LunaBaseFragment() {
    private companion object {
        /**
         * These codes are passed to the activity's setResult. Only the token and error results
         * carry a data intent; the cancelled result has none.
         */
        const val RESULT_CODE_SELTEVIA_TOKEN = 1000
        const val RESULT_CODE_SELTEVIA_CANCELLED = 2000
        const val RESULT_CODE_SELTEVIA_ERROR = 3000

        const val EXTRA_TOKEN = "extra_token"
        const val EXTRA_ERROR = "extra_error"
    }

    interface Listener

    private val viewModel: LunaSelteviaViewModel by viewModel()
    private var publicKey: String? = null
    private var clientId: String? = null
    /**
     * Methods marked with JavascriptInterface are called on a WebView background thread. Bridge
     * calls post their work here so that it runs on the looper of the thread that created the
     * fragment.
     */
    private val handler: Handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_seltevia, container, false)
    }

    override fun clearViewCache() {
    }

    /**
     * The bridge and client are installed before startSeltevia sets the URL, so the page can call
     * getKey once it loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackHandler()
        observeViewModel()
        setupWebView()
        startSeltevia()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A failure ends the flow with an error result. A null error gives the text "null null".
                if (request?.isForMainFrame == true) viewModel.postError("${error?.errorCode} ${error?.description}")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                // A null response or a null reason phrase is dropped by postError, so no result is
                // set and the page stays open.
                if (request?.isForMainFrame == true) viewModel.postError(errorResponse?.reasonPhrase)
            }
        }
    }

    fun setPublicKey(publicKey: String?) {
        this.publicKey = publicKey
    }

    fun setClientId(clientId: String?) {
        this.clientId = clientId
    }

    private fun registerBackHandler() {
        activity?.apply {
            // The callback is enabled from the start and tied to the fragment's lifecycle. Back
            // therefore always cancels the flow rather than navigating inside the WebView.
            onBackPressedDispatcher.addCallback(this@LunaSelteviaFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    cancelAndFinish()
                }
            })
        }
    }

    private fun cancelAndFinish() {
        viewModel.getListener()
        activity?.setResult(RESULT_CODE_SELTEVIA_CANCELLED)
        activity?.finish()
    }

    private fun startSeltevia() {
        // A null key leaves the view model's current value, which starts as an empty string. The
        // client id is copied as is, including null.
        publicKey?.let { viewModel.setPublicKey(it) }
        viewModel.setClientId(clientId)
        viewModel.start()
    }

    private fun setupWebView() {
        val webView = requireView().findViewById<WebView>(R.id.webView)
        webView.apply {
            webViewClient = createWebViewClient()
            settings.apply {
                loadsImagesAutomatically = true
                // JavaScript must be on for the page to reach the bridge. textZoom 100 keeps the
                // page text unaffected by the system font scale.
                javaScriptEnabled = true
                textZoom = 100
            }
            setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
            // The page reaches WebCallback as the JavaScript object "android".
            addJavascriptInterface(WebCallback(), "android")
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each URL the view model emits is loaded into whatever WebView the fragment has when
            // the value is delivered.
            getUrlLiveData().observe(viewLifecycleOwner) { url ->
                view?.findViewById<WebView?>(R.id.webView)?.loadUrl(url)
            }
            getTokenLiveData().observe(viewLifecycleOwner) { token ->
                val intent = Intent()
                // The result intent carries the token under EXTRA_TOKEN, and
                // RESULT_CODE_SELTEVIA_TOKEN marks success.
                intent.putExtra(LunaSelteviaFragment.EXTRA_TOKEN, token)
                activity?.setResult(LunaSelteviaFragment.RESULT_CODE_SELTEVIA_TOKEN, intent)
                activity?.finish()
            }
            getErrorLiveData().observe(viewLifecycleOwner) { error ->
                val intent = Intent()
                intent.putExtra(LunaSelteviaFragment.EXTRA_ERROR, error)
                activity?.setResult(LunaSelteviaFragment.RESULT_CODE_SELTEVIA_ERROR, intent)
                activity?.finish()
            }
        }
    }

    private inner class WebCallback {
        @Keep
        @JavascriptInterface
        fun getKey(): String {
            // A null value reaches the page as an empty string, because the bridge method returns
            // a non-null String.
            return viewModel.getPublicKey() ?: ""
        }

        @Keep
        @JavascriptInterface
        fun getClientId(): String {
            return viewModel.getClientId() ?: ""
        }

        @Keep
        @JavascriptInterface
        fun cancelled() {
            // The call is posted because setResult, finish and view changes must not run on the
            // bridge thread.
            handler.post { cancelAndFinish() }
        }

        @Keep
        @JavascriptInterface
        fun setVisibility(show: Boolean) {
            handler.post {
                view?.findViewById<WebView?>(R.id.webView)?.visibility =
                    if (show) View.VISIBLE else View.GONE
            }
        }

        @Keep
        @JavascriptInterface
        fun returnToken(responseToken: String?) {
            // postToken ignores null, so returnToken(null) leaves the flow open.
            handler.post { viewModel.postToken(responseToken) }
        }
    }
}
