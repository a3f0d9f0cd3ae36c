package feature.authentication.ui

import androidx.compose.runtime.Composable
import app.cache.api.Listener
import feature.authentication.model.CredentialsForm
import feature.authentication.model.FieldEvent

internal object UpdateCredentialsSingletons {
  @Suppress("unused")
  val `lambda-1`: @Composable () -> Unit = {
    TopBarContent()
  }
  /**
   * Shows UpdateCredentialsScreen with a fixed form and a listener whose four callbacks do
   * nothing, so no event leaves the screen.
   */
  @Suppress("unused")
  val `lambda-2`: @Composable () -> Unit = {
    UpdateCredentialsScreen(
        form = CredentialsForm("user@mail.example", "toosecure"),
        listener = object : Listener {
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
