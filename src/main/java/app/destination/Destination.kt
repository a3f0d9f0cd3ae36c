/*
 * Distinguishes an empty destination from one that targets a receiver id.
 */
package app.destination

sealed class Destination {
    object Empty : Destination()
    class Receiver(val receiverId: String) : Destination()
}
