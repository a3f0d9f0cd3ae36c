/*
 * Exposes four methods to JavaScript running in a WebView, each logging its name and forwarding
 * the call to the given WebAuthListener.
 */
package com.veltavo.luna.presentation

import android.webkit.JavascriptInterface
import logging.Logger

class WebJsBridge(private val handler: WebAuthListener) {
  @JavascriptInterface
  fun completedWithSuccess(token: String) {
    Logger.log("completedWithSuccess")
    handler.onSuccess(token)
  }

  @JavascriptInterface
  fun onSetTokenRequired(hint: String) {
    Logger.log("onSetTokenRequired")
    handler.onTokenRequired()
  }

  @JavascriptInterface
  fun onRedirect(linkId: String) {
    Logger.log("onRedirect $linkId")
    handler.onRedirect(linkId)
  }

  @JavascriptInterface
  fun completedWithError(errorType: String) {
    Logger.log("completedWithError")
    handler.onError(errorType)
  }
}
