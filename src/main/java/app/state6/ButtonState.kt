/*
 * Three button states (hidden, visible or loading), each a singleton object.
 */
package app.state6

sealed class ButtonState {
    object Hidden : ButtonState()
    object Visible : ButtonState()
    object Loading : ButtonState()
}
