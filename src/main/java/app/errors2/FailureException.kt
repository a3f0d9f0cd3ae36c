/*
 * Declares an exception whose message is an optional, possibly null, reason.
 */
package app.errors2

class FailureException(
    reason: String?
) : Exception(reason)
