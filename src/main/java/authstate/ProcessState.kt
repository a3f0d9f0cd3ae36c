/*
 * Two-value state marking a process as started or stopped.
 */
package authstate

sealed class ProcessState {
    object Started : ProcessState()
    object Stopped : ProcessState()
}
