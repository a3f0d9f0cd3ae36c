/*
 * Renders a fixed, non-interactive header of two string-resource texts in slate color, stacked in
 * a column padded 16dp on every side.
 */
package uploader.ui.controls

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.text.capitalizeWords
import app.theme.ThemeColors

@Composable
fun BikeComponentHeader() {

    // Each string is resolved once so the same value feeds both the visible text and its content
    // description.
    val titleString = stringResource(R.string.bike_vault)
    val subtitleString = stringResource(R.string.your_bike_vault_will_contain_all_your_bike_components)
    Column(
            modifier = Modifier.padding(16.dp)
    ) {

        // The title is shown with capitalizeWords applied, while its content description keeps the
        // resource text unchanged.
        Text(
                text = titleString.capitalizeWords(),
                style = MaterialTheme.typography.h2,
                color = ThemeColors.slate,
                modifier = Modifier.semantics {
                    contentDescription = titleString
                }
        )

        // The 12dp top padding spaces the subtitle below the title inside the column.
        Text(
                text = subtitleString,
                style = MaterialTheme.typography.body2,
                color = ThemeColors.slate,
                modifier = Modifier
                        .semantics {
                            contentDescription = subtitleString
                        }
                        .padding(top = 12.dp)
        )
    }
}
