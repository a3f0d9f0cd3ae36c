package uploader.ui.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import b2.d2_2
import e1.e2_2
import l3.h_2
import ui2.MediaUi
import t0.c
import t0.k_2
import app.theme.ThemeColors
import v0.l_2
import w0.i
import w0.t

@Composable
public fun RemoveMediaItem(
    media: MediaUi,
    width: Float,
    onRemoveMediaEvent: (String) -> Unit,
    modifier: w1.h_2,
) {
    // Remembered so the same l_2 object reaches c across recompositions.
    val counterView = remember {
        l_2.a()
    }

    // The click passes only media.id upward; the test tag lets UI tests find this control.
    e2_2.a(
        modifier = modifier
            .testTag("remove_media_tag")
            .c(counterView, null) { onRemoveMediaEvent(media.id) }
            .t(width)
            .i(h_2.h(5)),
        shape = b1.h_2.f(),
        iconUi = LayoutIds.surfaceContent(),
        color = ThemeColors.white,
        iconColor = ThemeColors.darkBlue,
        border = k_2.a(width = h_2.h(0), color = d2_2.b.e()),
    )
}
