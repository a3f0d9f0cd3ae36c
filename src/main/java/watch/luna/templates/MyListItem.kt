/*
 * Draws a video as a horizontal list row on a charcoal background with rounded corners. A Row
 * splits evenly between itemTop artwork, with its label at the bottom, and a VideoInfo block
 * centred vertically. Both halves keep 16:9, so they share one height.
 */
package watch.luna.templates

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.luna.labels.LabelPosition
import app.luna.labels.VideoInfo
import app.luna.labels.itemTop
import app.theme.ThemeColors
import app.video.ContentItem
import ui.DimenIds

/**
 * Padding comes before clip and background, so the 8dp end gap stays outside the rounded charcoal
 * area.
 */
@Composable
fun MyListItem(
    item: ContentItem.Video,
    modifier: Modifier = Modifier,
    onItemClicked: View.OnClickListener = View.OnClickListener { ignoreClick(it) }
) = Column(
    modifier = modifier
        .padding(end = 8.dp)
        .clip(RoundedCornerShape(dimensionResource(DimenIds.itemCornerRadius)))
        .background(ThemeColors.charcoal)
) {
    // Half of the screen width minus 24dp: on a 360dp screen, (360 - 24) / 2 = 168dp. It goes only
    // to itemTop, while the artwork box itself is sized by weight.
    val cardWidth = (LocalConfiguration.current.screenWidthDp.dp - 24.dp) / 2
    Row(
        modifier = Modifier
    ) {
        itemTop(
            item = item,
            showLiveBadge = false,
            playClickable = false,
            onItemClick = onItemClicked,
            cardWidth = cardWidth,
            containerModifier = Modifier
                .weight(1f)
                .aspectRatio(16f / 9f),
            labelType = LabelPosition.Bottom,
            showImages = false
        )

        // Equal weight and the same 16:9 ratio give this column the artwork's height, so Center
        // places the text midway beside it.
        Column(
            modifier = Modifier.weight(1f).aspectRatio(16f / 9f),
            verticalArrangement = Arrangement.Center
        ) {
            VideoInfo(
                item = item,
                showIcon = false,
                onInfoClick = onItemClicked,
                modifier = Modifier
            )
        }
    }
}

/**
 * No-op default listener; taps are ignored unless a caller passes one.
 */
private fun ignoreClick(view: View) = Unit
