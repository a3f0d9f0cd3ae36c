/*
 * Shows a notice that the user is banned, with one text button that reports confirmation through
 * onUserBannedConfirmed. Title and message come from UserBannedDialogComposables, while the button
 * is built inline in the buttons slot.
 */
package ui.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import app.epoxy2.LibraryStringIds
import app.theme.ThemeColors
import app.theme.dialogButton

/**
 * There is no visibility flag: the dialog shows whenever this is composed, so the caller removes
 * it by no longer composing it after the callback fires.
 */
@Composable
fun UserBannedDialog(
    onUserBannedConfirmed: () -> Unit,
) {
    // An empty onDismissRequest, together with back press and outside taps being disabled, makes
    // the button the only way the user can leave the dialog.
    AlertDialog(
        onDismissRequest = { },

        buttons = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 0.dp, end = 20.dp, bottom = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                // The box pads the button 20dp from the end and bottom edges, and the extra 10dp
                // padding around the text widens its tap area. The test tags on the button and the
                // dialog let UI tests find each one.
                ClickableText(
                    text = AnnotatedString(stringResource(LibraryStringIds.userBannedButton)),
                    modifier = Modifier
                        .testTag("dialog_banned_button")
                        .padding(10.dp),
                    style = MaterialTheme.typography.dialogButton.copy(color = ThemeColors.darkBlue),
                    onClick = { onUserBannedConfirmed() }
                )
            }


        },

        modifier = Modifier.testTag("dialog_banned"),
        title = UserBannedDialogComposables.titleContent,

        text  = UserBannedDialogComposables.messageContent,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    )
}
