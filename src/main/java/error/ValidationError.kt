/*
 * Message-only exception, caught by its class.
 */
package error

class ValidationError(msg: String) : Exception(msg)
