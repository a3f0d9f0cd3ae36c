/*
 * Either no event, or external text added to a field up to endPosition.
 */
package ui2

sealed interface TextInputEvent {
    object NoInputEvent : TextInputEvent
    data class ExternalInputAdded(val textField: UploadField, val endPosition: Int) : TextInputEvent
}
