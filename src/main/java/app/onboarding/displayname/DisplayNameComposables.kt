/*
 * Stores the display-name loading box, button label and preview as composable lambdas that can be
 * passed as slot content.
 */
package app.onboarding.displayname

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object DisplayNameComposables {
    val displayNameContent: @Composable () -> Unit = {
        DisplayNameBoxContent.render()
    }

    /**
     * with brings the label object into scope, so its RowScope render uses this lambda's receiver.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        with(DisplayNameButtonLabel) { render() }
    }

    val previewContent: @Composable () -> Unit = {
        DisplayNamePreview.render()
    }
}
