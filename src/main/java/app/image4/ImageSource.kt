/*
 * Models where an image comes from: a nullable URL, a drawable resource ID, or an already loaded
 * image with read-only label and duration.
 */
package app.image4

import androidx.annotation.DrawableRes

sealed class ImageSource {
    class UrlImage(val url: String?) : ImageSource()
    class ResourceImage(@param:DrawableRes val resourceId: Int) : ImageSource()
    class LoadedImage protected constructor() : ImageSource() {
        var label: String? = null
            private set
        var duration: Long = 0L
            private set
    }
}
