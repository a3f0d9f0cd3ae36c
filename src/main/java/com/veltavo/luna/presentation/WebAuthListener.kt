package com.veltavo.luna.presentation

/**
 * Receives the outcomes of a web authentication flow as callbacks.
 */
interface WebAuthListener {
  fun onSuccess(token: String)

  fun onRedirect(linkId: String)

  fun onError(errorType: String)

  fun onTokenRequired()
}
