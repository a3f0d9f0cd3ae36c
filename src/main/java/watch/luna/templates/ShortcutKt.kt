/*
 * Draws a tappable shortcut button for a link item: an outlined button whose row holds the item's
 * first image and its upper-cased title. Shortcut picks the row size from the title, ShortcutImage
 * requests an image at the width shortcutImageWidth returns, and ShortcutTitle reports the title's
 * line count back through the callback passed into Shortcut.
 */
package watch.luna.templates

import app.video.ContentItem
import android.view.View
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ButtonBackground
import app.theme.ShortcutFont
import app.theme.textStyle
import app.theme.cardShape as itemShape
import ui.R
import app.composables.RemoteMedia
import app.luna.labels.getOptimisedUrl

@Composable
internal fun Shortcut(
    item: ContentItem.Link, onShortcutSelected: View.OnClickListener,
    onTitleIndexSelected: (Int) -> Unit = {}
) {
    // Clicks reach the listener with a null view, so a listener passed here must not rely on its
    // argument.
    OutlinedButton(
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = ButtonBackground),
        // Outer stroke
        border = BorderStroke(
            2.dp,
            colorResource(R.color.shortcut_border)
        ),
        shape = MaterialTheme.shapes.itemShape,
        modifier = Modifier.padding(end = 8.dp),
        onClick = {
            onShortcutSelected.onClick(null)
        }
    ) {

        // Titles that are empty or have several words get the wide fixed size
        val modifier = Modifier.then(
            if (item.title.isEmpty() || hasMultipleWords(item.title)) {
                // 144dp by 54dp; for example an empty title or "My list" gets this box, while
                // "News" keeps only the 54dp height.
                Modifier.size(144.dp, 54.dp)
            } else {
                Modifier.height(54.dp)
            }
        )
        Row(
            modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ShortcutImage(item)
            // The callback receives the title's laid-out line count, which is at most 2 because
            // ShortcutTitle caps maxLines at 2.
            ShortcutTitle(item = item, onTitleIndexSelected)
        }
    }
}

@Composable
private fun ShortcutImage(item: ContentItem.Link) {
    // Only the first image is used; with a title it is drawn at a fixed 32dp, and without one it
    // only gets 4dp of padding.
    RemoteMedia(
        getOptimisedUrl(
            item.images.firstOrNull()?.src ?: "",
            shortcutImageWidth(item),
            true
        ),
        Modifier
            .testTag("shortcutImageTag")
            .then(if (item.title.isNotEmpty()) Modifier.size(32.dp) else Modifier.padding(4.dp)),
        contentDescription = null
    )
}

@Composable
private fun ShortcutTitle(item: ContentItem.Link, onTextLayout: (Int) -> Unit = {}) {
    // remember keyed on onTextLayout keeps one lambda across recompositions and builds a new one
    // only when the callback changes.
    Text(
        text = item.title.uppercase(),
        overflow = TextOverflow.Ellipsis,
        style = textStyle(ShortcutFont),
        color = colorResource(R.color.shortcut_title),
        modifier = Modifier
            .padding(8.dp),
        maxLines = 2,
        onTextLayout = remember(onTextLayout) {
            { textLayoutResult: TextLayoutResult -> onTextLayout(textLayoutResult.lineCount) }
        }
    )
}

@Composable
private fun hasMultipleWords(string: String): Boolean {
    // Only a literal space splits words, so a title with tabs or hyphens still counts as one word.
    return string.contains(" ")
}

@Composable
private fun shortcutImageWidth(item: ContentItem.Link): Dp {
    return if (item.title.isNotEmpty()) {
        32.dp
    } else {
        // 144 − 2 × 8 = 128dp, the fixed 144dp row width less 8dp on each side.
        144.dp - 8.dp * 2
    }
}
