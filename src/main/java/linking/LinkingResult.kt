/*
 * Models the outcome of a linking request as a validity flag plus an optional LinkingError, and
 * turns a failed Retrofit response into one of those errors. LinkingError.fromResponse parses the
 * error body with the private ErrorResponse2 parser. It then matches the parsed code against the
 * error objects' own codes, and uses the detail only to split the shared invalid-code case. The
 * Factory companion delegates to that mapping and also builds a not-valid result carrying
 * UnknownError.
 */
package linking

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

class LinkingResult(
    val valid: Boolean,
    val error: LinkingError? = null
) {
    /**
     * Each subclass is a singleton whose code and detail are the values the mapper compares
     * against the parsed body; InvalidCodeError and AlreadyApprovedError share one code and differ
     * only by detail.
     */
    sealed class LinkingError(protected val code: String?, protected val detail: String? = null) {
        object InvalidCodeError : LinkingError("invalid.code", null)
        object AlreadyApprovedError : LinkingError("invalid.code", "Linking code already approved")

        object ExpiredError : LinkingError("code.expired", null)

        object UnauthorizedError : LinkingError("unauthorized", null)

        object UnknownError : LinkingError("", null)

        companion object LinkingErrorMapper {
            fun fromResponse(response: Response<Unit>): LinkingError {
                val errorResponse = ErrorResponse2.parse(response)
                // A null parse result gives a null code, which matches no branch and falls to
                // UnknownError. Example: code invalid.code with detail Linking code already
                // approved yields AlreadyApprovedError, while the same code with any other detail
                // or none yields InvalidCodeError.
                return when (errorResponse?.code) {
                    InvalidCodeError.code -> {
                        when (errorResponse?.detail) {
                            AlreadyApprovedError.detail -> {
                                AlreadyApprovedError
                            }

                            else -> {
                                InvalidCodeError
                            }
                        }
                    }

                    ExpiredError.code -> {
                        ExpiredError
                    }

                    UnauthorizedError.code -> {
                        UnauthorizedError
                    }

                    else -> {
                        UnknownError
                    }
                }
            }
        }

        @Suppress("unused")
        private class ErrorResponse2(
            private val status: String = "",
            val code: String = "",
            private val id: String = "",
            val detail: String = ""
        ) {
            companion object ErrorResponseParser {
                // Reads the first entry of the "errors" array in the error body
                fun parse(response: Response<Unit>): ErrorResponse2? {
                    // Any failure here, such as a non-JSON body, no "errors" key, a non-array
                    // value or an empty array, goes to Timber.a.e and yields null.
                    return try {
                        // A missing or empty error body yields null without logging; only thrown
                        // exceptions reach the catch below.
                        response.errorBody()
                            ?.charStream()
                            ?.readText()
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { body ->
                                val errors = JSONObject(body)["errors"] as JSONArray
                                Gson().fromJson(errors[0].toString(), ErrorResponse2::class.java)
                            }
                    } catch (exception: Exception) {
                        Timber.e(exception)
                        null
                    }
                }
            }
        }
    }

    companion object Factory {

        /**
         * Builds a not-valid result holding UnknownError without reading any response.
         */
        fun getCode(): LinkingResult {
            val error = LinkingError.UnknownError

            return LinkingResult(
                valid = false,
                error = error
            )
        }

        /**
         * Delegates to LinkingError.fromResponse and returns the error itself, not a
         * LinkingResult.
         */
        fun fromResponse(response: Response<Unit>): LinkingError {
            return LinkingError.fromResponse(response)
        }
    }
}
