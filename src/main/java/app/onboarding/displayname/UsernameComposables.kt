/*
 * Holds composable lambdas for the username loading title and the username screen preview, each
 * calling its object's render.
 */
package app.onboarding.displayname

import androidx.compose.runtime.Composable

object UsernameComposables {
    val usernameContent: @Composable () -> Unit = {
        UsernameLoadingIndicator.render()
    }

    val usernamePreviewContent: @Composable () -> Unit = {
        UsernamePreview.render()
    }
}
