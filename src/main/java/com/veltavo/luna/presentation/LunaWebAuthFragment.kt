/*
 * Hosts a WebView login page that loads the URL from the activity-shared AuthViewModel and turns
 * the view model's LiveData streams into visibility changes, injected scripts, a dialog or an
 * activity result. Page JavaScript calls back through a WebJsBridge exposed as "Android". Those
 * callbacks are posted to mainHandler, and all but onError act only while the WebView shows a page
 * whose scheme, host and port match the auth URL. The WebViewClient forwards page finishes, load
 * errors and HTTP auth requests to the view model. A retry or cancel on the policy error dialog
 * returns through onActivityResult under request code 1.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelStoreOwner
import page.viewmodel.AuthViewModel
import page.viewmodel.CompletionState
import com.veltavo.luna.R
import app.dialog.DialogLauncher
import app.dialog.DialogResultHandler
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

internal class LunaWebAuthFragment : LunaBaseFragment(), WebAuthListener {

    /**
     * Scoped to the host activity's ViewModelStore, so the activity and its other fragments see
     * the same instance.
     */
    private val authViewModel: AuthViewModel by sharedViewModel(owner = { activity as ViewModelStoreOwner })
    /**
     * Despite its name, this is the DialogLauncher, used only to show the policy error dialog.
     */
    private val analytics by inject<DialogLauncher>()
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment.
     * JavaScript interface methods run off the UI thread, so the bridge callbacks hop through it.
     */
    private val mainHandler = Handler()

    /**
     * Sets up the web view and loads the web auth url
     * */
    private fun setupWebView() {
        with(requireView().findViewById<WebView>(R.id.loginWebView)) {
            // JavaScript must be on for both the bridge calls and the token script injected later.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Refers to the client property declared below, which is already initialised when this
            // runs after creation.
            webViewClient = this@LunaWebAuthFragment.webViewClient
            // Page scripts reach the WebAuthListener methods through the global Android object.
            addJavascriptInterface(WebJsBridge(this@LunaWebAuthFragment), "Android")
            loadUrl(authViewModel.getAuthUrl())
        }
    }

    /**
     * Shows the policy error dialog with a retry option
     * */
    private fun showAuthDialog() {
        // Not cancelable, so the dialog closes only through a button, and onActivityResult then
        // sees the outcome.
        analytics.show(
            host = DialogLauncher.DialogHost.FragmentDialogHost(this@LunaWebAuthFragment),
            requestCode = requestCodeLunaPolicyError,
            title = R.string.lunaPoliciesErrorTitle,
            message = R.string.lunaPoliciesErrorMessage,
            positiveButton = R.string.dialogRetry,
            negativeButton = R.string.cancelWord,
            isCancelable = false
        )
    }

    /**
     * @param state [CompletionState] the state to notify the parent activity
     * */
    private fun finishWithResult(state: CompletionState) {
        val data = Intent()
        // RESULT_OK is set for every state, including Cancelled and client errors, so the outcome
        // is carried only by this extra.
        data.putExtra("COMPLETION_STATUS", state)
        // If the fragment is detached, activity is null and no result is set.
        activity?.let {
            it.setResult(Activity.RESULT_OK, data)
            it.finish()
        }
    }

    /**
     * @param webView [WebView] view with loaded data to be injected
     * @param tokenData [String] data to be injected onto the web page
     * */
    private fun injectTokenData(webView: WebView, tokenData: String) {
        // Posting queues the script on the view's UI thread, where evaluateJavascript must be
        // called. The null callback discards the script's return value.
        webView.post {
            webView.evaluateJavascript(tokenData, null)
        }
    }

    private fun observeViewModel() {
        authViewModel.loginState.observe(viewLifecycleOwner, {
            // A true loginState shows the spinner and hides the WebView; false does the reverse.
            requireView().findViewById<View>(R.id.progressSpinner).visibility =
                if (it) View.VISIBLE else View.GONE
            requireView().findViewById<WebView>(R.id.loginWebView).visibility =
                if (it) View.GONE else View.VISIBLE
        })
        authViewModel.tokenUpdateState.observe(viewLifecycleOwner, {
            finishWithResult(it)
        })
        authViewModel.errorMessage.observe(viewLifecycleOwner, {
            showAuthDialog()
        })
        authViewModel.pageErrorMessage.observe(viewLifecycleOwner, {
            // A page error becomes a client-error result and closes the activity, unlike
            // errorMessage, which offers a retry.
            finishWithResult(CompletionState.CompletionClientError(errorType = it))
        })
        authViewModel.embedScript.observe(viewLifecycleOwner, {
            val webView = requireView().findViewById<WebView>(R.id.loginWebView)
            injectTokenData(webView, it)
        })
    }

    /**
     * [WebAuthListener.onSuccess]
     * */
    override fun onSuccess(token: String) {
        // The token is saved only if the page currently shown is of the auth origin.
        mainHandler.post { if (isAuthPageShown()) authViewModel.saveToken(token) }
    }

    /**
     * [WebAuthListener.onError]
     * */
    override fun onError(errorType: String) {
        // Unlike the other bridge callbacks, errors are forwarded without the origin check.
        mainHandler.post {
            authViewModel.onError(
                errorType = errorType
            )
        }
    }

    /**
     * [WebAuthListener.onTokenRequired]
     * */
    override fun onTokenRequired() {
        mainHandler.post { if (isAuthPageShown()) authViewModel.injectTokenScript() }
    }

    /**
     * [WebAuthListener.onRedirect]
     * */
    override fun onRedirect(linkId: String) {
        mainHandler.post { if (isAuthPageShown()) authViewModel.navigateToAlias(linkId) }
    }

    /**
     * Runs after onCreateView, so requireView inside both calls has a view. The WebView is set up
     * before the observers start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupWebView()
        observeViewModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are ignored by the handler.
        DialogResultHandler.handleResult(
            expectedRequestCode = requestCodeLunaPolicyError, requestCode = requestCode,
            resultCode = resultCode, intent = data,
            onPositiveClick = {
                requireView().findViewById<WebView>(R.id.loginWebView).loadUrl(authViewModel.getAuthUrl())
            },
            onNegativeClick = { finishWithResult(CompletionState.Cancelled) }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun isAuthOrigin(url: Uri): Boolean {
        // The auth URL is re-read and parsed on every check, so it follows any change in the view
        // model.
        val auth = Uri.parse(authViewModel.getAuthUrl())
        return url.scheme.equals(auth.scheme, ignoreCase = true) &&
            url.host.equals(auth.host, ignoreCase = true) && url.port == auth.port
    }

    /**
     * Whether the page shown now is of the auth URL's origin; only such a page's bridge calls are
     * acted on.
     */
    private fun isAuthPageShown(): Boolean =
        view?.findViewById<WebView>(R.id.loginWebView)?.url?.let { isAuthOrigin(Uri.parse(it)) } == true

    /**
     * Created with the fragment, but it touches the view model only inside callbacks, after the
     * WebView is loading.
     */
    private val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            Logger.info("onPageFinished")
            authViewModel.handleUrl(url)
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            Logger.debug("onReceivedError ${error?.description}")
            authViewModel.checkErrorPath(
                errorPath = request?.url?.lastPathSegment ?: "",
                errorType = "${error?.description}"
            )
        }

        override fun onReceivedHttpAuthRequest(
            view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?,
        ) {
            // The handler is given to the view model before the default WebViewClient handling
            // runs.
            authViewModel.proceedAuth(handler = handler)
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            Logger.debug("onReceivedHttpError ${errorResponse?.reasonPhrase}")
            authViewModel.checkErrorPath(
                errorPath = request?.url?.lastPathSegment ?: "",
                errorType = errorResponse?.reasonPhrase ?: ""
            )
        }
    }

    companion object {
        /**
         * Used both when showing the dialog and to pick its result out in onActivityResult.
         */
        private const val requestCodeLunaPolicyError = 1
    }
}
