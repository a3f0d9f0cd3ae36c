package app.events

/**
 * An event of the player scope's stream-event subject; the player definition keys that subject
 * by this type.
 */
interface StreamEvent
