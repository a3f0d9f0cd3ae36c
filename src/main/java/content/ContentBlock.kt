/*
 * Defines the closed set of block kinds a content feed can hold, so a when over ContentBlock can
 * be exhaustive. Each subclass only carries data: text, HTML, a media item with lock and overlay
 * state, an image gallery, route progress or stage details.
 */
package content

import app.media.asset.ImageAsset
import app.player.PlayerOverlayState
import java.util.Date

sealed class ContentBlock {
    class TextBlock(val text: String) : ContentBlock()
    class MediaItem2(
        val id: String,
        val type: String,
        val title: String,
        val description: String,
        val image: String,
        val duration: String,
        val isLocked: Boolean,
        val subscriptionState: PlayerOverlayState
    ) : ContentBlock()

    class ImageGallery(val imageList: ArrayList<ImageAsset>) : ContentBlock()
    class RouteProgress(
        val kmToGo: Double,
        val updateText: String,
        val updatedTimestamp: Date
    ) : ContentBlock()

    class HtmlBlock(val html: String) : ContentBlock()
    /**
     * Every field is nullable yet defaults to an empty string.
     */
    class StageInfo(
        val stageName: String? = "",
        val title: String? = "",
        val formattedDate: String? = "",
        val location: String? = "",
        val distance: String? = ""
    ) : ContentBlock()
}
