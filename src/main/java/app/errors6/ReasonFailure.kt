/*
 * TOA-14 exception that requires both a reason and a non-null cause.
 */
package app.errors6

class ReasonFailure(reason: String, wrappedException: Throwable) :
        HumanCodedException("TOA-14", reason, wrappedException)
