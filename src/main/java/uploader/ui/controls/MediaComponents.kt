package uploader.ui.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.graphics.Color as d2_2
import androidx.compose.material.Surface as e2_2
import androidx.compose.ui.unit.Dp as h_2
import androidx.compose.ui.unit.dp
import ui2.MediaUi
import androidx.compose.foundation.clickable as c
import androidx.compose.foundation.BorderStroke as k_2
import androidx.compose.foundation.interaction.MutableInteractionSource as l_2
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import app.theme.ThemeColors
import androidx.compose.foundation.layout.padding as i
import androidx.compose.foundation.layout.size as t

@Composable
public fun RemoveMediaItem(
    media: MediaUi,
    width: h_2,
    onRemoveMediaEvent: (String) -> Unit,
    modifier: Modifier,
) {
    // Remembered so the same l_2 object reaches c across recompositions.
    val counterView = remember {
        l_2()
    }

    // The click passes only media.id upward; the test tag lets UI tests find this control.
    e2_2(
        modifier = modifier
            .testTag("remove_media_tag")
            .c(counterView, null) { onRemoveMediaEvent(media.id) }
            .t(width)
            .i(5.dp),
        shape = CircleShape,
        content = LayoutIds.surfaceContent(),
        color = ThemeColors.white,
        contentColor = ThemeColors.darkBlue,
        border = k_2(width = 0.dp, color = d2_2.Transparent),
    )
}
