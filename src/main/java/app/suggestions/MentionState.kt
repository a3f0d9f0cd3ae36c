/*
 * Either no mention, or a state carrying an existing Mention.
 */
package app.suggestions

import app.mentions3.Mention

sealed class MentionState {
    object Empty : MentionState()
    data class UsernameExists(val mention: Mention) : MentionState()
}
