/*
 * Shows the media attached to an upload as a horizontal row of tiles, each ending in a tile for
 * adding more, or a lone add button when there is no media yet. UploadMediaCarousel picks which of
 * these to show and passes one CombinedCallbacks down to every tile. Taps on a tile's image, its
 * remove control and the add button each call a different method on that shared object. A private
 * dashedBorder modifier draws the dashed outline around the add button.
 */
package uploader.ui.controls

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.composables.RemoteMedia
import app.theme.ThemeColors.darkBlue
import app.theme.ThemeColors.steelGrey
import ui.callbacks2.CombinedCallbacks
import ui.callbacks2.MessageCallbacks
import ui2.MediaUi

/**
 * Clicking calls callbacks.hideMessage. The button's own border is zero width and transparent, so
 * the dashed outline from dashedBorder is the visible frame. RoundedCornerShape(10) here is an
 * Int, so its corners are 10 percent of the size, not 10.dp.
 */
@Composable
private fun AddMediaButton(callbacks: MessageCallbacks, modifier: Modifier = Modifier) {
    Button(
        onClick = callbacks::hideMessage,
        modifier = modifier
            .fillMaxWidth()
            .testTag("add_more_images_tag")
            .dashedBorder(
                strokeWidth = 2.dp,
                cornerRadius = 10.dp,
                color = darkBlue
            ),
        shape = RoundedCornerShape(10),
        border = BorderStroke(width = 0.dp, color = Color.Transparent),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = steelGrey.copy(alpha = 0.2f),
            contentColor = darkBlue
        )
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.aligned(Alignment.CenterVertically)
        ) {
            Icon(
                modifier = Modifier.padding(4.dp),
                imageVector = Icons.Default.Add,
                contentDescription = "",
                tint = darkBlue,
            )
            Text("Add Photo", textAlign = TextAlign.Center)
        }
    }
}

@Composable
private fun MediaCarousel(
    itemsMedia: List<MediaUi>,
    events: CombinedCallbacks,
    modifier: Modifier = Modifier
) {
    // contentPadding insets the first and last tiles by 24.dp so they don't touch the row's edges,
    // and spacedBy puts 16.dp between neighbours.
    LazyRow(
        modifier = modifier
            .testTag("carousel_list_tag"),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The media tiles come first and the add tile is appended once after them, so it is always
        // last in the row.
        items(itemsMedia) { media ->
            MediaItem(media, events, modifier = modifier)
        }
        item {
            // fillMaxHeight with aspectRatio(1f) makes the add tile a square whose side equals the
            // row's height.
            AddMediaButton(events, Modifier.fillMaxHeight().aspectRatio(1f))
        }
    }
}

/**
 * Tapping the image calls onComplete, and the remove control is given showMessage as its event.
 */
@Composable
fun MediaItem(media: MediaUi, mediaItemDisplay: CombinedCallbacks, modifier: Modifier) {
    Box( modifier = modifier.fillMaxWidth()) {
        // enabled is tied to media.isVideo, so the flag RemoteMedia receives differs between
        // images and videos.
        RemoteMedia(
            url = media.url,
            modifier = Modifier.fillMaxWidth()
                .clickable {
                    mediaItemDisplay.onComplete()
                }
                .clip(RoundedCornerShape(8.dp))
            ,
            enabled = media.isVideo,
            contentScale = ContentScale.Crop
        )

        // Placed after RemoteMedia inside the Box, so it is drawn on top of the image at the
        // top-right corner.
        RemoveMediaItem(
            media,
            width = 40.dp,
            onRemoveMediaEvent = mediaItemDisplay::showMessage,
            modifier = modifier.align(alignment = Alignment.TopEnd)
        )
    }
}

@Composable
fun UploadMediaCarousel(itemsMedia: List<MediaUi>, events: CombinedCallbacks, showAddButton: Boolean, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // With media present, the carousel shows its trailing add tile even when showAddButton is
        // false. With an empty list, the add button appears only if showAddButton is true, and
        // otherwise the Box stays empty.
        if (itemsMedia.isNotEmpty()) {
            MediaCarousel(itemsMedia, events = events)
        } else {
            if (showAddButton) {
                AddMediaButton(events, modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp))
            }
        }
    }
}

private fun Modifier.dashedBorder(
    strokeWidth: Dp,
    cornerRadius: Dp,
    color: Color
): Modifier {
    return this.drawBehind {
        // Dashes alternate 10px drawn and 10px gap, starting at phase 0.
        val dashPathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
        val strokeWidthPx: Float = strokeWidth.toPx()
        val cornerRadiusPx: Float = cornerRadius.toPx()
        val paint = Paint().apply {
            this.strokeWidth = strokeWidthPx
            this.color = color
            this.style = PaintingStyle.Stroke
            this.pathEffect = dashPathEffect
        }
        // The rectangle is inset by the full stroke width on every side. For example, at 2.dp
        // equal to 4px on a 100×100 area, it spans 4 to 96, so the stroke, centred on that edge,
        // stays inside the bounds.
        drawContext.canvas.drawRoundRect(
            left = strokeWidthPx,
            top = strokeWidthPx,
            right = size.width - strokeWidthPx,
            bottom = size.height - strokeWidthPx,
            paint = paint,
            radiusX = cornerRadiusPx,
            radiusY = cornerRadiusPx,
        )
    }
}
