/*
 * Holds upload title, description and external text input, defaulting to empty.
 */
package ui2

data class UploadFields (
    val title: String = "",
    val description: String = "",
    val externalInput: TextInputEvent = TextInputEvent.NoInputEvent
)
