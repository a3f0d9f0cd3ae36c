package app.network.rxerrors

import java.io.IOException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * An error from a call to the content API, classified by [errorType]: an HTTP error response
 * (with its status code, url and the codes of the JSON error body), a network failure, or anything
 * else. [originalThrowable] is the error that the call failed with.
 */
class ApiError(
    val errorType: ErrorType,
    val originalThrowable: Throwable?,
    private val response: Response<*>? = null,
) : RuntimeException(originalThrowable?.message, originalThrowable) {

    enum class ErrorType { NETWORK, HTTP, UNEXPECTED }

    val httpStatusCode: Int get() = response?.code() ?: 0

    val statusCode: Int get() = httpStatusCode

    val url: String? get() = response?.raw()?.request?.url?.toString()

    /** The JSON error body, read once from the response. */
    val errorJson: JSONObject? by lazy {
        try {
            response?.errorBody()?.string()?.let { JSONObject(it) }
        } catch (e: Exception) {
            null
        }
    }

    private val firstError: JSONObject? get() = errorJson?.optJSONArray("errors")?.optJSONObject(0)

    /** The code of the first entry of the body's "errors" list. */
    val sonicCode: String? get() = firstError?.optString("code")?.takeIf { it.isNotEmpty() }

    /** [sonicCode] as one of the codes the app tells apart, or null. */
    val sonicError: com.veltavo.sonicclient.model.SonicError?
        get() = com.veltavo.sonicclient.model.SonicError.fromCode(sonicCode)

    /** The reason code in the meta object of the first entry of the body's "errors" list. */
    val reasonCode: String?
        get() = firstError?.optJSONObject("meta")?.optString("reasonCode")?.takeIf { it.isNotEmpty() }

    fun response(): Response<*>? = response

    fun errorCode(): String? = sonicCode

    fun errorJson(): JSONObject? = errorJson

    /** Turns the error of a call into an ApiError; one that already is passes through as is. */
    class Mapper {
        fun map(throwable: Throwable): Throwable = when (throwable) {
            is ApiError -> throwable
            is HttpException -> ApiError(ErrorType.HTTP, throwable, throwable.response())
            is IOException -> ApiError(ErrorType.NETWORK, throwable)
            else -> ApiError(ErrorType.UNEXPECTED, throwable)
        }
    }

    companion object {
        val mapper = Mapper()
    }
}
