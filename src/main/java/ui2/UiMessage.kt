/*
 * User-facing text tagged as info or error, or EmptyMessage with no text.
 */
package ui2

sealed class UiMessage(val message: String) {
    class InfoMessage(msg: String) : UiMessage(msg)
    class ErrorMessage(msg: String) : UiMessage(msg)
    object EmptyMessage : UiMessage("")
}
