/*
 * Base error type that keeps a message and an optional cause.
 */
package app.errors5

open class LunaError(override val message: String?, private val throwable: Throwable?): Throwable(message, throwable)
