/*
 * Renders a video as a medium portrait card. Rounded corners clip a column holding resource-sized
 * itemTop artwork and, under it, a VideoTimeInfo row of the same width, with both wired to one
 * click listener.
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
fun MediumPortrait(
    item: ContentItem.Video,
    modifier: Modifier = Modifier,
    onItemClicked: View.OnClickListener = View.OnClickListener { ignoreClick(it) }
) = Column(
    modifier = modifier.clip(RoundedCornerShape(dimensionResource(DimenIds.itemCornerRadius)))
) {
    val cardWidth = dimensionResource(DimenIds.mediumPortraitWidth)
    val cardHeight = dimensionResource(DimenIds.mediumPortraitHeight)
    // The live badge and the play click are forced off, and the artwork box is fixed by the medium
    // width and height resources.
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

    // The time row reuses cardWidth so its edges match the artwork; the tap goes to the same
    // listener as the image.
    VideoTimeInfo(
        item = item,
        onInfoClick = onItemClicked,
        modifier = Modifier.width(cardWidth)
    )

}

/**
 * Does nothing; it stands in as the default so callers may omit a listener, and being file-private
 * it does not clash with the same-named helpers.
 */
private fun ignoreClick(view: View) = Unit
