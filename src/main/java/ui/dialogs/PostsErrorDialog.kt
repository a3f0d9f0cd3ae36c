/*
 * Shows a UiMessage in an alert dialog whose only action is a dismiss button. The confirm slot
 * gets the empty lambda from PostsDialogsComposables, and the button label comes from its
 * buttonContent.
 */
package ui.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import app.epoxy2.LibraryResourceIdsA
import ui2.UiMessage

/**
 * Returns early for UiMessage.EmptyMessage, so callers can compose it unconditionally. Any other message
 * shows its text.
 */
@Composable
fun PostsErrorDialog(
    errors : UiMessage,
    onDismissed: () -> Unit
) {
    // Nothing to show for the empty state
    if (errors is UiMessage.EmptyMessage) return
    // onDismissRequest does nothing, so an outside tap or back press never calls onDismissed. Only
    // the tagged button does, and the caller must then stop composing the dialog or pass
    // EmptyMessage to hide it.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = PostsDialogsComposables.emptyContent,
        dismissButton = {
            TextButton(
                onClick = { onDismissed() },
                modifier = Modifier.testTag("error_tag_button")
            , content = PostsDialogsComposables.buttonContent
            )
        },
        text = {
            Text(
                errors.message,
                color = colorResource(LibraryResourceIdsA.id),
                style = MaterialTheme.typography.body1
            )
        }
    )
}
