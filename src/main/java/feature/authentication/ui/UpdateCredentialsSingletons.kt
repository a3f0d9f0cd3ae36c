/*
 * Keeps composable lambdas as shared instances. One draws TopBarContent, and the other draws
 * UpdateCredentialsScreen with a fixed credentials form.
 */
package feature.authentication.ui

import androidx.compose.runtime.Composable
import app.cache.api.Listener
import app.auth.state.UpdateCredentialsState as CredentialsForm
import app.auth.state.FormField as FieldEvent

internal object UpdateCredentialsSingletons {
  @Suppress("unused")
  val `lambda-1`: @Composable () -> Unit = {
    TopBarContent()
  }
  @Suppress("unused")
  val `lambda-2`: @Composable () -> Unit = {
    UpdateCredentialsScreen(
        uiState = CredentialsForm("user@mail.example", "toosecure"),
        events = object : Listener {
          override fun onOpen() {
          }

          override fun onClose() {
          }

          override fun onEvent(field: FieldEvent) {
          }

          override fun onDispose() { }
        }
    )
  }
}
