/*
 * Builds a RemovePostErrorException from an HTTP status and body, reading JSON fields when the
 * body parses and keeping the raw body otherwise.
 */
package app.network.error

import app.feed3.RemovePostErrorException
import org.json.JSONObject

class ErrorResponseParser {
    fun parseErrorResponse(statusCode: Int, body: String?): RemovePostErrorException {
        return try {
            val body = JSONObject(body ?: String())
            // Each absent key falls back on its own: {"message":"x"} with status 404 yields status
            // 404, message x and an empty error.
            RemovePostErrorException(
                statusCode = if (body.has("statusCode")) body.getInt("statusCode") else statusCode,
                message = if (body.has("message")) body.getString("message") else String(),
                error = if (body.has("error")) body.getString("error") else String(),
            )
        } catch (e: Exception) {
            // Body is not valid JSON: keep the raw body as the message
            RemovePostErrorException(
                statusCode = statusCode,
                message = body ?: "Social Unknown",
                error = "Social Unknown"
            )
        }
    }
}
