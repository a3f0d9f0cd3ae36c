/*
 * Outcome of a plugin fetch: a possibly null item with plugin data, or an error.
 */
package quarano

import app.apierror.ApiErrorCode
import app.media.PlayerItem

sealed class QuaraNoResult {
    data class Success(val item: PlayerItem?, val pluginData: Map<String, Any>) :
        QuaraNoResult()

    /**
     * Every field has a default, so Error() alone is valid.
     */
    data class Error(
        val status: Int? = null,
        val apiErrorCode: ApiErrorCode = ApiErrorCode.InvalidMethodError(""),
        val throwable: Throwable? = null
    ) : QuaraNoResult()
}
