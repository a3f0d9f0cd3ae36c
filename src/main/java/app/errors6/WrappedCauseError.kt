/*
 * TO-4 coded exception whose message is the cause text it receives.
 */
package app.errors6

class WrappedCauseError(cause: String, wrappedException: Throwable) : CodedException("TO-4", cause, wrappedException)
