/*
 * Turns backend errors into log messages and passes them to the logger, tagged with the class's
 * simple name. For an ApiError, the message collects the realm, the URL, an optional X-disco-id
 * header, the error code and a response body. The body is the JSON when present, otherwise the raw
 * error body, otherwise the exception message. An HttpException gets a single line with its status
 * code.
 */
package app.sonic.log

import api.Logger
import app.network.rxerrors.ApiError
import retrofit2.HttpException

/**
 * Only ApiError and HttpException are logged. Any other Throwable is dropped, and nothing is logged when
 * sonicLog is null.
 */
class SonicErrorReporter constructor(private var sonicLog: Logger?, private var sonicRealm: String? = null) {

    fun reportError(error: Throwable) {
        if (error is ApiError) {
            // Declared outside the try so that the finally block can log whatever was built, even
            // if a later step throws.
            var message: String? = null
            try {
                message = "\nError from SONIC backend\n"
                message += "Realm: $sonicRealm \n"
                message += "Calling url: \n"
                message += error.url

                val discoId = error.response()?.headers()?.get("X-disco-id")
                if (discoId != null) {
                    message += "\nX-disco-id: $discoId \n"
                }

                if (error.errorCode() != null) {
                    message += "Sonic errors code: " + error.errorCode() + " \n"
                }

                message += "Error response body:\n"
                val jsonObject = error.errorJson()

                if (jsonObject != null) {
                    message += jsonObject.toString(4) + "\n"
                }

                // Without a JSON body, fall back to the raw error body or the exception message
                if (error.errorJson() == null) {
                    var htmlContent: String? = error.response()?.errorBody()?.string()
                    if (htmlContent == null) {
                        htmlContent = "Generic errors: " + error.message
                    }
                    message += htmlContent
                }

            } catch (e: Throwable) {
                // If building the message fails, the partial message is kept and the exception is
                // appended, so a report is still logged.
                message += "Error constructing the errors report: $e"

            } finally {
                // The message is non-null here because its first assignment is a plain string
                // literal, which cannot throw.
                sonicLog?.logError(TAG, message!!, error)
            }
        } else if (error is HttpException) {
            sonicLog?.logError(TAG, "Http Exception ( " + error.code() + " ): " + error.message(), error)
        }
    }

    companion object {

        private val TAG = SonicErrorReporter::class.java.simpleName
    }
}
