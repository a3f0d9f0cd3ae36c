/*
 * Draws the edit-profile top bar with a centered title from the view state and a single action.
 * The action is either a progress indicator or a text button. isLoading takes priority, so the
 * button is hidden while loading whatever enabled says. Clicks reach onActionClicked only while
 * the button is shown and enabled.
 */
package profile.ui

import accountfeature.composables.TourmaletCircularProgress as CircularProgress
import accountfeature.viewstate.EditProfileSaveButtonViewState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.ThemeColors
import resources.ColorIds
import resources.DimenIds
import resources.LayoutIds
import ux.dpToSp

@Composable
fun EditProfileToolbar(
    viewState: EditProfileSaveButtonViewState,
    onActionClicked: () -> Unit
) {
    // The background comes from a color resource and is read before the bar is built.
    val containerColor = colorResource(id = ColorIds.toolbarBackground)
    TopAppBar(
        title = {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = viewState.title,
                color = colorResource(ColorIds.toolbarTitle),
                fontSize = dpToSp(dimensionResource(DimenIds.toolbarTitleSize)),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        },
        actions = {
            if (viewState.isLoading) {
                // The progress indicator replaces the button entirely while loading, so no click
                // can reach onActionClicked.
                CircularProgress()
            } else {
                TextButton(onClick = onActionClicked, enabled = viewState.enabled) {
                    // When disabled, the text is dimmed to ContentAlpha.disabled, because its
                    // fixed white color would otherwise look the same as when enabled.
                    Text(
                        modifier = Modifier.alpha(if (viewState.enabled) 1f else ContentAlpha.disabled),
                        text = stringResource(id = LayoutIds.editProfileAction),
                        color = ThemeColors.white,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        },
        backgroundColor = containerColor
    )
}
