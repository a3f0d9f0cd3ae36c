/*
 * Exception that uses the caller-supplied text as its message, with no cause.
 */
package feed.errors

class HumanReadableException(humanMessage : String) : Exception(humanMessage)
