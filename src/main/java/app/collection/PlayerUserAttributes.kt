/*
 * Holds a user's player language preferences; every field defaults to empty or null.
 */
package app.collection

data class PlayerUserAttributes(
    val preferredAudioLanguages: List<String> = emptyList(),
    val preferredTextLanguages: List<String> = emptyList(),
    val preferredTextKind: String? = null,
    val textEnabled: Boolean? = null,
    val regionLanguages: List<String> = emptyList()
)
