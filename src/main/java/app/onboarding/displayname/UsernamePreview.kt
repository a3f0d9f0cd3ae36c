/*
 * Renders UsernameScreen with a default view state and the no-op username listener, for
 * previewing.
 */
package app.onboarding.displayname

import androidx.compose.runtime.Composable
import app.state6.UsernameScreenViewState

object UsernamePreview {
    @Composable
    fun render() {
        UsernameScreen(viewState = UsernameScreenViewState(), communication = EmptyUsernameListener)
    }
}
