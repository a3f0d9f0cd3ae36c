/*
 * Holds composable lambdas that call TopBarContent or render AlreadyCompletedCredentialsScreen
 * with a fixed sample email and NoOpAuthCallbacks, whose two handlers do nothing.
 */
package feature.authentication.ui

import androidx.compose.runtime.Composable
import feature.authentication.events.AppEvents

object AlreadyCompletedCredentialsSingletons {
  val previewLambda1: @Composable () -> Unit = {
    TopBarContent()
  }
  val previewLambda2: @Composable () -> Unit = {
    AlreadyCompletedCredentialsScreen("preview.user@mail.example", NoOpAuthCallbacks)
  }
  object NoOpAuthCallbacks : AppEvents {
    override fun onDone() {
    }
    override fun onForgotPassword() {
    }
  }
}
