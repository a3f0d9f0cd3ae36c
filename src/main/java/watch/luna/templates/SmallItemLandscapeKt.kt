/*
 * Lays out a landscape video card as a column clipped to the theme's card shape: the item top at
 * 222 by 124dp, then an optional progress bar and an optional info row, each switched on by a flag
 * in elements. All three pieces share the same 222dp width, and the primary listener goes to the
 * top while the secondary one goes to the info row.
 */
package watch.luna.templates

import app.video.ContentItem
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.cardShape as itemShape
import app.luna.labels.VideoInfo
import app.luna.labels.VideoProgress
import app.luna.labels.itemTop
import ui.elements.SmallItemLandscapeElements

/**
 * Landscape small item
 */
@Composable
internal fun SmallItemLandscape(
    item: ContentItem.Video,
    elements: SmallItemLandscapeElements,
    modifier: Modifier = Modifier,
    onPrimaryClick: View.OnClickListener = View.OnClickListener {},
    onSecondaryClick: View.OnClickListener = View.OnClickListener {}
) {

    Column(modifier = modifier.clip(MaterialTheme.shapes.itemShape)) {
        // Kept as a Float and turned into dp at each use, so the top, progress bar and info row
        // stay the same width.
        val landscapeItemWidth = 222f
        itemTop(
            item = item,
            false,
            onClick = onPrimaryClick,
            showInfo = elements.showInfo,
            width = landscapeItemWidth.dp,
            modifier = Modifier
                .width(landscapeItemWidth.dp)
                .height(124.dp)
        )
        // Example with no duration: 30 minutes watched and 15 remaining gives a bar at 30 of 45.
        if (elements.showProgress) {
            // Without a known duration the total is the watched position plus the remaining time
            VideoProgress(
                current = item.viewingHistory.watchProgressInMinutes.toFloat(),
                max = item.durationInMinutes?.toFloat() ?: (item.viewingHistory.watchProgressInMinutes.toFloat() + item.viewingHistory.remainingToWatch),
                modifier = Modifier.width(landscapeItemWidth.dp)
            )
        }
        // The row appears only when showInfoIcon is set, while its icon follows showPlay.
        if (elements.showInfoIcon) {
            VideoInfo(
                item = item,
                onInfoClick = onSecondaryClick,
                showIcon = elements.showPlay,
                modifier = Modifier.width(landscapeItemWidth.dp)
            )
        }
    }
}
