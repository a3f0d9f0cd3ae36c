/*
 * Draws a video as a fixed-size portrait card. The column is clipped to rounded corners and holds
 * only the itemTop artwork, sized from dimension resources rather than from the screen width, with
 * the live badge and the play click turned off.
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
import app.luna.labels.itemTop
import app.video.ContentItem
import ui.DimenIds

@Composable
fun ExtraLargePortrait(
    item: ContentItem.Video,
    modifier: Modifier = Modifier,
    onItemClicked: View.OnClickListener = View.OnClickListener { ignoreClick(it) }
) = Column(
    modifier = modifier.clip(RoundedCornerShape(dimensionResource(DimenIds.itemCornerRadius)))
) {
    val cardWidth = dimensionResource(DimenIds.extraLargePortraitWidth)
    val cardHeight = dimensionResource(DimenIds.extraLargePortraitHeight)
    // cardWidth is passed both to itemTop and to the container width, so a size change needs only
    // the two resources edited.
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
}

/**
 * The default listener does nothing, so taps are dropped unless a caller passes its own; being
 * private, it can share its name with helpers in sibling files.
 */
private fun ignoreClick(view: View) = Unit
