/*
 * Result of the keyboard visibility check made in keyboardAsState.
 */
package app.composables

enum class KeyboardState {
    Opened,
    Closed
}
