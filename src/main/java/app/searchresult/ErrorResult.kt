/*
 * Models search errors as a sealed hierarchy: two singletons with no status or request id, and
 * classes that carry a request id with a fixed HTTP status (400, 401, 500) or none.
 */
package app.searchresult

sealed class ErrorResult(val requestId: String? = null, val statusCode: Int? = null) {
    object UnspecifiedError : ErrorResult(statusCode = null)
    object EmptyError : ErrorResult(statusCode = null)
    class BadRequestError(requestId: String?) : ErrorResult(statusCode = 400, requestId = requestId)
    class ServerError(requestId: String?) : ErrorResult(statusCode = 500, requestId = requestId)
    class UnknownStatusError(requestId: String? = null) : ErrorResult(statusCode = null, requestId = requestId)
    class UnauthorizedError(requestId: String?) : ErrorResult(statusCode = 401, requestId = requestId)
    companion object {
    }
}
