/*
 * Logging contract with debug messages and errors that carry a throwable.
 */
package api

interface Logger {
    fun logDebug(tag: String, msg: String)

    fun logError(tag: String, msg: String, throwable: Throwable)
}
