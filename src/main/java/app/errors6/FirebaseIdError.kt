/*
 * TO-8 coded exception with a default message and a NullPointerException cause.
 */
package app.errors6

class FirebaseIdError(override val message: String = "Fire base id is empty or null",
                      exception: Exception = NullPointerException())
    : CodedException("TO-8", message, exception)
