/*
 * Draws a full-width tooltip: an arrow image aligned to the end edge, above a rounded dark-blue
 * box holding white text. The caller moves the arrow over its anchor through arrowPadding, and a
 * tap anywhere on the column, arrow included, calls onSelected.
 */
package app.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.theme.ThemeColors
import app.theme.tooltipTextStyle

@Composable
fun Tooltip(text: String, onSelected: () -> Unit, arrowPadding: PaddingValues, modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so any padding it adds lies outside the
    // clickable area.
    Column(modifier = modifier
        .fillMaxWidth()
        .clickable { onSelected() }) {
        // Arrow pointing at the anchor, positioned by arrowPadding
        Image(
            painter = painterResource(R.drawable.ic_tooltip_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.End)
                .padding(arrowPadding)
        )
        // clip comes before background so the dark fill takes the 8dp rounded corners, and padding
        // comes last so the 12dp inset sits inside that fill.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(ThemeColors.darkBlue)
                .padding(12.dp)
        ) {
            // The same string is set as the semantics content description, which accessibility
            // services read.
            Text(
                text = text,
                modifier = Modifier.semantics { contentDescription = text },
                color = ThemeColors.white,
                style = MaterialTheme.typography.tooltipTextStyle()
            )
        }
    }
}
