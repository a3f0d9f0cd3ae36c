/*
 * Contract for a synchronous yes-or-no check that takes no arguments.
 */
package app.watch

interface PlaybackCheck {
    fun execute(): Boolean
}
