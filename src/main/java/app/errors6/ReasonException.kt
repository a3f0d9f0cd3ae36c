/*
 * TOA-15 exception; both arguments may be omitted, leaving the cause null.
 */
package app.errors6

class ReasonException(reason: String = "", wrappedException: Throwable? = null) :
    HumanCodedException("TOA-15", reason, wrappedException)
