/*
 * Holds the title and message lambdas for the banned-user dialog, each a Text that reads a string
 * resource. Because they are vals, UserBannedDialog passes them straight into its title and text
 * slots.
 */
package ui.dialogs

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.epoxy2.LibraryStringIds

object UserBannedDialogComposables {

    val titleContent: @Composable () -> Unit = {
        Text(
            stringResource(LibraryStringIds.userBannedTitle),
            style = MaterialTheme.typography.h6
        )
    }

    val messageContent: @Composable () -> Unit = {
        Text(
            stringResource(LibraryStringIds.userBannedMessage),
            style = MaterialTheme.typography.body1
        )
    }
}
