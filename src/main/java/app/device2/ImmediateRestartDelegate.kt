/*
 * Runs the restart block at once on the calling thread.
 */
package app.device2

class ImmediateRestartDelegate : RestartDelegate {
    override fun restart(doRestart: () -> Unit) {
        doRestart()
    }
}
