/*
 * Describes a video by its ID and thumbnail URI, with an optional Placeholder fallback.
 */
package app.feed.model3

import android.net.Uri

data class YouTubeMedia(
    val videoID: String,
    val thumbnail: Uri,
    val fallback: Placeholder? = null
)
