/*
 * Input state: either nothing entered yet, or an entered username carried as text.
 */
package app.username2

sealed class UsernameInputState {
    object Idle : UsernameInputState()
    class Entered(val username: String) : UsernameInputState()
}
