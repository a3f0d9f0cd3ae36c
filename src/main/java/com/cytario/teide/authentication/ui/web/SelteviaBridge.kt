/*
 * Exposes methods that JavaScript in a WebView page can call. The page reads the public key and
 * client id fixed at construction. It reports a token, loading state or cancellation, and each
 * report is forwarded to the view model.
 */
package com.cytario.teide.authentication.ui.web

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import auth.viewmodel.SelteviaViewModel

/**
 * Bridge between seltevia html page and this client.
 */
internal class SelteviaBridge(private val publicKey: String, private val clientId: String, private val viewModel: SelteviaViewModel) {

    @JavascriptInterface
    @Keep
    fun getKey(): String {
        return publicKey
    }

    @JavascriptInterface
    @Keep
    fun getClientId(): String {
        return clientId
    }


    @JavascriptInterface
    @Keep
    fun returnToken(token: String?) {
        // A null token from the page is passed on unchanged.
        viewModel.onSuccess(token)
    }

    @JavascriptInterface
    @Keep
    fun setVisibility(show: Boolean) {
        viewModel.setLoading(show)
    }

    @JavascriptInterface
    @Keep
    fun cancelled() {
        // Cancellation is reported as a failure with a fixed message.
        viewModel.onFailure("user cancelled view")
    }
}
