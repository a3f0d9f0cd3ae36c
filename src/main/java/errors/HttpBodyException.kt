package errors

/**
 * The message joins code and body: 404 and "x" give "404, x".
 */
class HttpBodyException(code: Int, body: String): Exception("$code, $body")
