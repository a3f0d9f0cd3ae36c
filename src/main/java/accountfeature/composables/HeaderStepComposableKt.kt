/*
 * Renders a bold, centered label above a row of step indicators, passing current, max and the
 * modifier unchanged to StepComposable, which draws one image per step.
 */
package accountfeature.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import app.locale2.ColorResIds
import app.locale2.DimenResIds
import ux.dpToSp

@Composable
fun HeaderStepComposable(
    label: String,
    current: Int,
    max: Int,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            color = colorResource(id = ColorResIds.headerLabel),
            fontSize = dpToSp(dimensionResource(DimenResIds.headerLabelTextSize)),
            fontWeight = FontWeight.Bold
        )
        // The caller's modifier is applied only to the indicator row, not to the surrounding
        // Column, so size or padding passed in does not move or resize the label.
        StepComposable(
            current = current,
            max = max,
            modifier = modifier
        )
    }
}
