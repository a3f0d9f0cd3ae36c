/*
 * Adapts the OneTrust SDK's setup result to a boolean callback. Success passes true and failure
 * passes false, and on failure the response data is also logged as an exception.
 */
package app.consent

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import logging.Logger

class ConsentCallback(private val showBanner: (Boolean) -> Unit) : OTCallback {

    override fun onFailure(response: OTResponse) {
        showBanner(false)
        Logger.tree.error(Exception(response.responseData))
    }

    override fun onSuccess(response: OTResponse) {
        showBanner(true)
    }
}
