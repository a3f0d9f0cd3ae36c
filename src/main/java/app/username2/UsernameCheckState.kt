/*
 * Two-state marker for whether a username check is running or has finished.
 */
package app.username2

sealed class UsernameCheckState {
    object Checking : UsernameCheckState()
    object Checked : UsernameCheckState()
}
