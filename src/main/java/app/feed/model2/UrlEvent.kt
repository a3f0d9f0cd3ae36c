/*
 * Opened-URL record whose defaults are empty strings and an openTime of -1.
 */
package app.feed.model2

data class UrlEvent(val postId: String = "", val openTime: Long = -1, val url: String = "")
