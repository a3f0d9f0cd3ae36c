/*
 * Start and release contract that each player debug tracker here implements.
 */
package app.player.debug

interface DebugLifecycle {
    fun start()
    fun release()
}
