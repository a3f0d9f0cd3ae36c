/*
 * Holds composable lambdas: one calls TopBarContent and serves as
 * CompletedCredentialsProcessScreen's top bar, the other renders that screen with a sample email
 * and a no-op click.
 */
package feature.authentication.ui

import androidx.compose.runtime.Composable

object CompletedCredentialsSingletons {
  val previewLambda1: @Composable () -> Unit = {
    TopBarContent()
  }
  val previewLambda2: @Composable () -> Unit = {
    CompletedCredentialsProcessScreen("preview.user@mail.example", CompletedCredentialsEmptyClick)
  }
  object CompletedCredentialsEmptyClick : () -> Unit {
    override fun invoke() {
    }
  }
}
