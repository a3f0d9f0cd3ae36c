/*
 * Shows an authentication provider error as a Material alert dialog with a title, a message and a
 * single close button. Back, tapping outside and the button all call onClose, so the caller must
 * stop composing this screen there to hide it.
 */
package feature.authentication.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.body3
import app.theme.dialogButton
import resources.R

@Composable
internal fun AuthProviderErrorScreen(
    title: String,
    text: String,
    onClose: () -> Unit,
) {
    // The localized label is read once so the button's uppercase text and its content description
    // share one string, while screen readers hear it without the case change.
    val closeText = stringResource(R.string.c_close)
    // The confirm slot is left empty, so the close button in the dismiss slot is the only action.
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = {},
        dismissButton = {
            val actionModifier = Modifier.semantics {
                contentDescription = closeText
            }
            TextButton(
                onClick = onClose,
                modifier = actionModifier,
            ){
                // One line stops a long translation from wrapping the button.
                Text(
                    text = closeText.uppercase(),
                    color = ThemeColors.lightGrey,
                    maxLines = 1,
                    style = MaterialTheme.typography.dialogButton
                )
            }
        },
        title = {
            Text(
                text = title,
                modifier = Modifier.semantics {
                    contentDescription = title
                },
                color = colorResource(R.color.accentYellowLight),
                style = MaterialTheme.typography.h6
            )
        },
        text = {
            Text(
                text = text,
                modifier = Modifier.semantics {
                    // The message is also exposed as the content description.
                    contentDescription = text
                },
                color = colorResource(R.color.accentYellowLight),
                style = MaterialTheme.typography.body3
            )
        },
        shape = RoundedCornerShape(28.dp),
    )
}
