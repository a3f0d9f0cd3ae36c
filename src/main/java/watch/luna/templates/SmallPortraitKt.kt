/*
 * Shows a portrait video card whose only content is the item top, clipped to rounded corners from
 * the item_corner_radius dimension resource, with its label at the bottom, no info and the play
 * control shown.
 */
package watch.luna.templates

import app.video.ContentItem
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import ui.R
import app.luna.labels.LabelPosition
import app.luna.labels.itemTop

/**
 * Portrait small item
 */

@Composable
fun SmallPortrait(
    item: ContentItem.Video,
    modifier: Modifier = Modifier,
    onClick: View.OnClickListener = View.OnClickListener {}
) {
    Column(modifier = modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.item_corner_radius)))) {
        // One width resource sizes both the modifier and itemTop's width argument, so changing it
        // resizes both together.
        val width = dimensionResource(R.dimen.small_portrait_width)
        val height = dimensionResource(R.dimen.small_portrait_height)
        itemTop(
            item = item,
            false,
            onClick = onClick,
            labelPosition = LabelPosition.Bottom,
            showInfo = false,
            width = width,
            modifier = Modifier.width(width).height(height),
            showPlay = true
        )
    }
}
