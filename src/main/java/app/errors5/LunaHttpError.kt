package app.errors5

import org.json.JSONObject

/**
 * Sealed, so a when over client, unauthenticated, server and unexpected HTTP errors is exhaustive.
 * Every subclass requires a non-null throwable, although the base accepts null. Subclass
 * properties come from their own constructors, so data-class equals and copy use those values.
 */
sealed class LunaHttpError(
    override val message: String?,
    private val throwable: Throwable?,
    open val httpStatusCode: Int,
    private val url: String?,
    private val sonicCode: String?,
    private val reasonCode: String?,
    private val errorJson: JSONObject?
): LunaError(message, throwable) {

    /**
     * Client errors are errors categorized with HTTP error codes in the range 400-499
     *
     * @param httpStatusCode should represent an integer 400-499
     */
    data class LunaClientError(
        override val message: String?,
        val throwable: Throwable,
        override val httpStatusCode: Int,
        val url: String?,
        val sonicCode: String?,
        val reasonCode: String?,
        val errorJson: JSONObject?,
    ): LunaHttpError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)

    /**
     * Kept apart from LunaClientError so that 401 can be handled on its own. The status defaults
     * to 401, and reasonCode and errorJson default to null.
     */
    data class LunaUnauthenticatedError(
        override val message: String?,
        val throwable: Throwable,
        override val httpStatusCode: Int = 401,
        val url: String?,
        val sonicCode: String?,
        val reasonCode: String? = null,
        val errorJson: JSONObject? = null,
    ): LunaHttpError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)

    /**
     * Server errors are errors categorized with HTTP error codes in the range 500-599
     *
     * @param httpStatusCode should represent an integer 500-599
     */
    data class LunaServerError(
        override val message: String?,
        val throwable: Throwable,
        override val httpStatusCode: Int,
        val url: String?,
        val sonicCode: String?,
        val reasonCode: String?,
        val errorJson: JSONObject?,
    ): LunaHttpError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)


    /**
     * Unexpected HTTP errors are any errors that come back with HTTP codes that don't fall into
     * the other buckets. Since we aren't expecting these, they will be treated as "unexpected"
     */
    data class LunaUnexpectedHttpError(
        override val message: String?,
        val throwable: Throwable,
        override val httpStatusCode: Int,
        val url: String?,
        val sonicCode: String?,
        val reasonCode: String?,
        val errorJson: JSONObject?,
    ): LunaHttpError(message, throwable, httpStatusCode, url, sonicCode, reasonCode, errorJson)
}
