/*
 * Draws a horizontal row of step images, one for each value from 1 to max, marking the image whose
 * step equals current as selected.
 */
package accountfeature.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.locale2.DrawableResIds

@Composable
fun StepComposable(
    current: Int,
    max: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        (1..max).forEach {
            // With max 3 and current 2 the row shows unselected, selected, unselected; a max of
            // zero or less draws nothing, and a current outside 1..max leaves every image
            // unselected.
            Image(
                painter = painterResource(id = if (it == current) DrawableResIds.stepSelected else DrawableResIds.stepUnselected),
                contentDescription = null,
                modifier = Modifier.padding(1.dp)
            )
        }
    }
}
