/*
 * Holds an optional title and description, a list of hashtags and a styled Spannable.
 */
package app.feed.model3

import android.text.Spannable
import app.hashtag.Hashtag

data class DescriptionSegment(
    val title: String?,
    val description: String?,
    val hashtags: List<Hashtag>,
    val descriptionFormatted: Spannable
)
