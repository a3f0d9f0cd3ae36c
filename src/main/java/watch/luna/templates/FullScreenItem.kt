/*
 * Lays out a video card almost as wide as the screen: itemTop artwork in a 16:9 box, then an
 * optional VideoInfo row. FullScreenItemElements flags choose the live badge, the play click and
 * the info row, and one listener serves both the artwork and the info.
 */
package watch.luna.templates

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.luna.labels.VideoInfo
import app.luna.labels.itemTop
import app.video.ContentItem
import ui.elements.FullScreenItemElements
import app.theme.cardShape

@Composable
fun FullScreenItem(
    video: ContentItem.Video,
    elements: FullScreenItemElements,
    onItemClicked: View.OnClickListener,
    modifier: Modifier = Modifier
) {
    // The width follows the current configuration. On a 360dp screen the card is 360 - 24 = 336dp,
    // so the 16:9 artwork below is 189dp tall.
    val cardWidth = LocalConfiguration.current.screenWidthDp.dp - 24.dp
    Column(
        modifier = modifier
            .width(cardWidth)
            .padding(start = 8.dp)
            .clip(MaterialTheme.shapes.cardShape)
    ) {
        itemTop(
            item = video,
            showLiveBadge = elements.showLiveBadge,
            playClickable = elements.showPlay,
            onItemClick = onItemClicked,
            cardWidth = cardWidth,
            containerModifier = Modifier
                .width(cardWidth)
                .aspectRatio(16f / 9f)
        )

        // With showInfo false the card is artwork only, and its height is just the 16:9 box.
        if (elements.showInfo) {
            VideoInfo(
                item = video,
                showIcon = false,
                onInfoClick = onItemClicked,
                modifier = Modifier
                    .width(cardWidth)
            )
        }
    }
}
