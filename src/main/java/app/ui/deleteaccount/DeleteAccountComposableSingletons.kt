/*
 * Holds composable lambdas that are created once and reused: the label that DeleteAccountButton
 * passes as its content, and the whole delete-account screen with no-op click and back handlers.
 */
package app.ui.deleteaccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import accountfeature.LayoutIds
import app.theme.ThemeColors
import app.theme.labelLarge

// Shared composable lambdas of the delete account screen.
internal object DeleteAccountComposableSingletons {

    /**
     * Runs inside the button's RowScope, and maxLines = 1 keeps the label on one line.
     */
    val buttonLabelContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(LayoutIds.deleteAccountButtonLabel),
            color = ThemeColors.white,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }

    val screenContent: @Composable () -> Unit = {
        DeleteAccountScreen(deleteAccountClick = {}, onBackClick = {})
    }

}
