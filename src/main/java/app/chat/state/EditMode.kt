/*
 * Two-value flag telling whether a message is being edited.
 */
package app.chat.state

enum class EditMode { Editing, NotEditing }
