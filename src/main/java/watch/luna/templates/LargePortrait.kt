/*
 * Draws a video as a fixed-size portrait card from dimension resources. A column clipped to
 * rounded corners stacks itemTop artwork over a VideoTimeInfo row, and both take the same width
 * and the same click listener.
 */
package watch.luna.templates

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import app.luna.labels.VideoTimeInfo
import app.luna.labels.itemTop
import app.video.ContentItem
import ui.DimenIds

@Composable
fun LargePortrait(
    item: ContentItem.Video,
    modifier: Modifier = Modifier,
    onItemClicked: View.OnClickListener = View.OnClickListener { ignoreClick(it) }
) = Column(
    modifier = modifier.clip(RoundedCornerShape(dimensionResource(DimenIds.itemCornerRadius)))
) {
    val cardWidth = dimensionResource(DimenIds.largePortraitWidth)
    val cardHeight = dimensionResource(DimenIds.largePortraitHeight)
    // The badge and the play click are always off here; width and height both come from resources,
    // so the card does not scale with the screen.
    itemTop(
        item = item,
        showLiveBadge = false,
        playClickable = false,
        onItemClick = onItemClicked,
        cardWidth = cardWidth,
        containerModifier = Modifier
            .width(cardWidth)
            .height(cardHeight),
        showImages = true
    )

    // Pinning the text row to cardWidth keeps it aligned under the artwork, and the column's
    // rounded clip covers it as well.
    VideoTimeInfo(
        item = item,
        onInfoClick = onItemClicked,
        modifier = Modifier.width(cardWidth)
    )

}

/**
 * No-op default listener: without a caller-supplied one, taps on the card do nothing.
 */
private fun ignoreClick(view: View) = Unit
