package network

import logging.Logger
import retrofit2.Response

/**
 * Reads one value out of a Sonic response: a successful response's body goes through
 * responseExtractor; any other response is logged under logTag and gives null.
 */
object ResponseHelper {
    fun <T, R> handleResponse(response: Response<T>, responseExtractor: (T) -> R, logTag: String): R? =
        response.handleResponse(
            onSuccess = { body -> body?.let(responseExtractor) },
            onFailure = {
                Logger.logTaggedMessage(logTag, "request failed with status ${it.code()}")
                null
            }
        )
}
