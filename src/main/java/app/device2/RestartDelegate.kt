/*
 * Decides when, or whether, the given restart block runs.
 */
package app.device2

interface RestartDelegate {
    fun restart(doRestart: () -> Unit)
}
