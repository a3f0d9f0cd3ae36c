/*
 * Models a message draft as either holding text or being empty.
 */
package app.chat.state

sealed class DraftState {
    class TextDraft(val text: String): DraftState()
    object EmptyDraft: DraftState()
}
