/*
 * An exception that carries a nullable request id and a status code, with no message.
 */
package app.auth.error2

class ApiException(val requestId: String?, val statusCode: Int): Exception()
