/*
 * Shows the username_loading string through TitleText; unlike the display-name box, it draws no
 * spinner.
 */
package app.onboarding.displayname

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ui.components.TitleText

object UsernameLoadingIndicator {
    @Composable
    fun render() {
        TitleText(stringResource(id = R.string.username_loading))
    }
}
