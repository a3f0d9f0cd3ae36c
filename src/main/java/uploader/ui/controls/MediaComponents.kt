/*
 * Draws a circular remove button for one media item, and a click on it passes that item's id to
 * onRemoveMediaEvent. The Surface is white with dark-blue content, has a zero-width transparent
 * border, and takes its content from LayoutIds.surfaceContent().
 */
package uploader.ui.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Surface
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui2.MediaUi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import app.theme.ThemeColors
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size

@Composable
public fun RemoveMediaItem(
    media: MediaUi,
    width: Dp,
    onRemoveMediaEvent: (String) -> Unit,
    modifier: Modifier,
) {
    // Remembered so the same MutableInteractionSource object reaches clickable across recompositions.
    val counterView = remember {
        MutableInteractionSource()
    }

    // Clickable comes before size and padding, so the click area spans the full width, while the 5
    // dp padding shrinks the drawn circle. The null indication means a press shows no visual
    // feedback.
    Surface(
        modifier = modifier
            .testTag("remove_media_tag")
            .clickable(counterView, null) { onRemoveMediaEvent(media.id) }
            .size(width)
            .padding(5.dp),
        shape = CircleShape,
        content = LayoutIds.surfaceContent(),
        color = ThemeColors.white,
        contentColor = ThemeColors.darkBlue,
        border = BorderStroke(width = 0.dp, color = Color.Transparent),
    )
}
