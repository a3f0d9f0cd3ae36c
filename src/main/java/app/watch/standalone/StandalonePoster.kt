/*
 * Draws a full-width remote image sized for the screen, with optional caller content layered over
 * it. showPoster reads the screen width from the current configuration and passes it to
 * getOptimisedUrl to build the image URL. It then emits the image and the caller's content inside
 * one Box, so the content draws above the image. showOverlay is one such content: a tinted
 * full-width band holding an icon, a title and a subtitle.
 */
package app.watch.standalone

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.composables.RemoteMedia
import app.luna.labels.getOptimisedUrl
import app.theme.ThemeColors
import app.watch.R

@Composable
fun showPoster(
  imageUrl: String,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit =
      StandalonePosterSingletons.emptyContent,
  contentDescription: String = "",
) {
  // Screen width in dp sets the width requested from getOptimisedUrl, so the fetched image matches
  // the device's full width.
  val screenWidth = LocalConfiguration.current.screenWidthDp.dp
  Box(
      modifier = modifier.fillMaxWidth().then(
        if (contentDescription.isNotEmpty())
            Modifier.semantics {
                this.contentDescription = contentDescription
            }
          else Modifier
      )
    ,
      contentAlignment = Alignment.BottomStart
  ) {
    RemoteMedia(
      url = getOptimisedUrl(imageUrl = imageUrl, width = screenWidth),
      modifier = Modifier.fillMaxWidth()
    )

    // This is emitted after RemoteMedia, so it draws on top of the image; by default it is the
    // composable that emits nothing.
    content()
  }
}

/**
 * Emits a background box that holds the text column, so the background takes the text's size.
 * Inside showPoster's Box it draws over the image.
 */
@Composable
fun showOverlay(title: String, subtitle: String) {
  // Background layer, drawn behind the text column it contains
  Box(
      modifier = Modifier.fillMaxWidth().testTag("standaloneOverlay").background(
          color = colorResource(R.color.standalone_overlay_background)
    )
  ) {
  Column(
      verticalArrangement = Arrangement.spacedBy(7.dp),
      horizontalAlignment = Alignment.Start, ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(
          painter = painterResource(R.drawable.signal_tower),
          contentDescription = null, tint = ThemeColors.white,
      )

      Text(
          text = title, color = ThemeColors.white,
          style = MaterialTheme.typography.h6 )
    }

    Text(
        text = subtitle, color = ThemeColors.white,
        style = MaterialTheme.typography.body2 )
  }
  }
}
