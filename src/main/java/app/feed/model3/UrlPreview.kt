/*
 * Holds link preview data where every field is optional, plus a mutable placeholder flag. Its
 * toString labels the output URL instead of using the class name, while listing every field.
 */
package app.feed.model3

import android.net.Uri

data class UrlPreview(
    val title: String? = null,
    val description: String? = null,
    val coverImage: String? = null,
    val height: Int? = null,
    val width: Int? = null,
    val url: Uri? = null,
    var showPlaceHolder: Boolean = false
) {
    override fun toString(): String {
        return "URL(title=$title, description=$description, coverImage=$coverImage, height=$height, width=$width" +
                ", url=$url, showPlaceHolder=$showPlaceHolder)"
    }
}
