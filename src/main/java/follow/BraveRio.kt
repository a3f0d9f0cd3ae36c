/*
 * A name paired with a display name; lists of it make up hashtag follow items.
 */
package follow

data class BraveRio(val name: String,
                         val displayName: String)
