package app.ui.singletons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.epoxy2.ColorRes
import app.epoxy2.StringRes

import app.theme.ThemeColors

/**
 * Composable lambda instances used by the media list screen.
 */
object MediaListSingletons {

    /** Content of the outlined button: an icon followed by its label, laid out in a row. */
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Row {
            val label: Int = StringRes.buttonLabel
            // One string resource serves as both the icon's description and the visible text.
            Icon(painterResource(ColorRes.buttonIcon), stringResource(label))
            // Only the start padding is given, 8; the other three sides keep their defaults.
            Text(
                stringResource(label),
                Modifier.padding(start = 8.dp),
                color = ThemeColors.darkBlue,
                style = MaterialTheme.typography.button
            )
        }
    }
}
