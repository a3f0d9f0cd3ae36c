/*
 * Hashtag whose display text is "#" plus its name unless a non-empty display name is set.
 */
package app.feed.model2

data class Hashtag(
        val hashtagName: String,
        val hashtagDisplayName: String?) {
    fun getDisplayText() = if (hashtagDisplayName.isNullOrEmpty()) "#${hashtagName}" else hashtagDisplayName
}
