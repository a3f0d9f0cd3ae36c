/*
 * Renders DisplayNameScreen with a default DisplayNameState and the no-op listener, for
 * previewing.
 */
package app.onboarding.displayname

import androidx.compose.runtime.Composable
import app.state6.DisplayNameState

object DisplayNamePreview {
    @Composable
    fun render() {
        DisplayNameScreen(state = DisplayNameState(), communication = EmptyDisplayNameListener)
    }
}
