/*
 * A two-state flag, idle or active, that carries no data.
 */
package auth.username

sealed class StatusState {
    object Idle : StatusState()
    object Active : StatusState()
}
