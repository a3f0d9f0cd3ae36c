/*
 * Supplies button text: the display_name_button string in the button_text colour.
 */
package app.onboarding.displayname

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

object DisplayNameButtonLabel {
    /**
     * As a RowScope extension, it can only be called inside a row-scoped slot such as a button's
     * content.
     */
    @Composable
    fun RowScope.render() {
        Text(
            text = stringResource(id = R.string.display_name_button),
            color = colorResource(id = R.color.button_text)
        )
    }
}
