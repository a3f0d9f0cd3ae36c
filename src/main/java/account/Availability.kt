/*
 * Two-state availability flag; isUnavailable is simply the negation of isAvailable.
 */
package account

sealed class Availability {
    object UnavailableState : Availability()
    object AvailableState : Availability()

    fun isAvailable(): Boolean = this == AvailableState
    fun isUnavailable(): Boolean = !isAvailable()
}
