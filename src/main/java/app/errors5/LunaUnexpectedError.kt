/*
 * Catch-all error type whose cause may be any Throwable or null.
 */
package app.errors5

data class LunaUnexpectedError(
    override val message: String?,
    val throwable: Throwable?
): LunaError(message, throwable)
