/*
 * Renders a bio text field above a right-aligned remaining-characters counter, all driven by
 * BioViewState. The field shows state.bio but never changes it: each edit goes to onBioChanged, so
 * the caller must update the state before typed text appears. Focus changes are reported as a
 * boolean. An empty-bio error appears as the field's label only when the state asks for it.
 */
package profile.ui

import accountfeature.viewstate.BioViewState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import resources.LayoutIds

@Composable
internal fun BioInput(
    state: BioViewState,
    onBioChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    // Read once and reused as the field's accessibility content description.
    val label = stringResource(id = LayoutIds.bioContentDescription)
    Column {
        // Height is capped at 120dp, so a long bio scrolls inside the field instead of making the
        // layout taller.
        OutlinedTextField(
            value = state.bio,
            onValueChange = onBioChanged,
            modifier = Modifier
                .semantics { contentDescription = label }
                .fillMaxWidth()
                .heightIn(max = 120.dp)
                .onFocusChanged {
                    // Passes true when the field gains focus and false when it loses focus.
                    onFocusChanged(it.isFocused)
                },
            label = {
                if (state.shouldShowEmptyError()) {
                    // With no error, the label slot stays empty, so the field shows no floating
                    // label.
                    Text(text = stringResource(id = LayoutIds.bioEmptyError))
                }
            },
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text
            ),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = MaterialTheme.colors.surface,
                unfocusedBorderColor = ThemeColors.darkGrey,
                focusedLabelColor = MaterialTheme.colors.surface,
                cursorColor = MaterialTheme.colors.surface,
                backgroundColor = Color.Transparent
            ),
        )
        // The counter row holds a caption label, a 4dp gap, then the count, all pushed to the end.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
        ) {
            Text(
                stringResource(id = LayoutIds.bioRemainingCharactersLabel),
                color = ThemeColors.mediumGrey,
                style = MaterialTheme.typography.caption
            )

            Spacer(modifier = Modifier.width(4.dp))

            // The count is shown as preformatted text from the view state, and no counting is done
            // here.
            Text(
                text = state.remainingCharacters,
                color = ThemeColors.mediumGrey,
                style = MaterialTheme.typography.caption
            )
        }
    }
}
