/*
 * Three exclusive blocking outcomes, including unknown, each a singleton for exhaustive matching.
 */
package app.cardoptions

sealed interface BlockingStatus {
    object UnknownStatus : BlockingStatus
    object BlockedStatus : BlockingStatus
    object NotBlockedStatus : BlockingStatus
}
