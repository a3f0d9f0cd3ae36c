package app.luna.labels

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.video.ContentItem
import media.RemoteMediaRenderers
import ui.DrawableIds

/** Where the live badge sits on a card's image. */
enum class LabelPosition { Top, Bottom }

/**
 * Image part of a video card: the item's image (the portrait one when showImages and the item has
 * it), the live badge for a live listing when showLiveBadge, and a play mark when playClickable.
 * A tap anywhere calls onItemClick.
 */
@Composable
fun itemTop(
    item: ContentItem.Video,
    showLiveBadge: Boolean,
    playClickable: Boolean,
    onItemClick: View.OnClickListener,
    cardWidth: Dp,
    containerModifier: Modifier = Modifier,
    labelType: LabelPosition = LabelPosition.Top,
    showImages: Boolean = false,
) {
    val url = if (showImages) item.portraitImage ?: item.defaultImage else item.defaultImage
    Box(modifier = containerModifier.clickable { onItemClick.onClick(null) }) {
        RemoteMediaRenderers.create().RenderImage(
            modifier = Modifier.width(cardWidth).fillMaxHeight(),
            url = url,
            isCircle = false,
            placeholder = DrawableIds.defaultBadge,
            contentDescription = item.title,
            contentScale = ContentScale.Crop
        )
        if (showLiveBadge && item.isLiveListing) {
            Box(
                modifier = Modifier
                    .align(if (labelType == LabelPosition.Bottom) Alignment.BottomStart else Alignment.TopStart)
                    .padding(8.dp)
            ) { LiveBadge() }
        }
        if (playClickable) {
            Icon(
                imageVector = Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/** The same card top as called by the small templates: showPlay marks it playable. */
@Composable
fun itemTop(
    item: ContentItem.Video,
    showLiveBadge: Boolean,
    onClick: View.OnClickListener,
    labelPosition: LabelPosition = LabelPosition.Top,
    showInfo: Boolean,
    width: Dp,
    modifier: Modifier = Modifier,
    showPlay: Boolean = false,
) = itemTop(
    item = item,
    showLiveBadge = showLiveBadge,
    playClickable = showPlay,
    onItemClick = onClick,
    cardWidth = width,
    containerModifier = modifier,
    labelType = labelPosition,
    showImages = !showInfo
)
