/*
 * Turns an ApiException into an ErrorResult by HTTP status code.
 */
package search3

import app.auth.error2.ApiException
import app.searchresult.ErrorResult

class ErrorResponseMapper {

    fun map(e: ApiException): ErrorResult {
        // A null request id becomes an empty string, so every result that carries one gets a
        // non-null value.
        val requestId = e.requestId.orEmpty()
        return when (e.statusCode) {
            400 -> ErrorResult.BadRequestError(requestId)
            401 -> ErrorResult.UnauthorizedError(requestId)
            // A 404 is treated as no results and carries no request id. Any status not listed,
            // such as 403, falls through to UnknownStatusError.
            404 -> ErrorResult.EmptyError
            500 -> ErrorResult.ServerError(requestId)
            else -> ErrorResult.UnknownStatusError(requestId)
        }
    }
}
