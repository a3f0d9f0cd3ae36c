/*
 * Exception whose message and cause are supplied directly, overriding Throwable's properties.
 */
package app.error6

class DetailedException(
    override val message: String?,
    override val cause: Throwable?
) : Exception()
