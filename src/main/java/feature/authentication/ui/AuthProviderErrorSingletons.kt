/*
 * Holds composable lambdas: one is empty, and the other renders AuthProviderErrorScreen using the
 * title and message string resources, with AuthProviderErrorEmptyClick as its click handler.
 */
package feature.authentication.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import feature.authentication.R

object AuthProviderErrorSingletons {
  val previewLambda1: @Composable () -> Unit = {
  }
  val previewLambda2: @Composable () -> Unit = {
    AuthProviderErrorScreen(
      stringResource(R.string.auth_provider_error_title),
      stringResource(R.string.auth_provider_error_message),
      AuthProviderErrorEmptyClick,
    )
  }
  object AuthProviderErrorEmptyClick : () -> Unit {
    override fun invoke() {
    }
  }
}
