/*
 * Exception type holding just a message string.
 */
package error

class NetworkError(msg: String) : Exception(msg)
