/*
 * Exception with a status code and error text alongside its message; the code and text are
 * private.
 */
package app.errors4

class HttpErrorException(
    private val statusCode: Int,
    override val message: String,
    private val error: String
) : Exception()
