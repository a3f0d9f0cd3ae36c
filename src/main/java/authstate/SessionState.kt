/*
 * Two-value state marking a session as idle or active.
 */
package authstate

sealed class SessionState {
    object Idle : SessionState()
    object Active : SessionState()
}
