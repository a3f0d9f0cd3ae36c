package app.player5

/**
 * Signal-only event emitted by the player event streams.
 */
sealed class Event {

    /**
     * Carries no data, only that something happened.
     */
    object EVENT : Event()
}
