/*
 * Keeps composable lambdas as single shared instances. TopBarContent passes `lambda-1` as its app
 * bar title. That lambda draws the top bar image across the full width, tinted with
 * ThemeColors.black.
 */
package feature.authentication.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resources.R
import app.theme.ThemeColors

internal object TopBarContentSingletons {
  // Top bar title: the tinted top bar image
  @Suppress("unused")
  val `lambda-1`: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.top_bar_image),
        contentDescription = stringResource(R.string.top_bar_image_description),
        modifier = Modifier.fillMaxWidth(),
        alignment = Alignment.Center,
        colorFilter = ColorFilter.tint(ThemeColors.black)
    )
  }
  /**
   * Draws the whole TopBarContent bar, which in turn reads `lambda-1` above.
   */
  @Suppress("unused")
  val `lambda-2`: @Composable () -> Unit = {
    TopBarContent()
  }
}
