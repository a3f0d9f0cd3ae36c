/*
 * Three display outcomes: show, do not show, or already displayed.
 */
package app.ui.visibility

enum class DisplayState {
    SHOW,
    NOT_SHOW,
    ALREADY_DISPLAYED
}
