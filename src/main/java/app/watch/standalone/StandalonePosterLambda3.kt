/*
 * Holds a composable that renders showPoster with the sample overlay from
 * StandalonePosterSingletons as its content.
 */
package app.watch.standalone

import androidx.compose.runtime.Composable

internal object StandalonePosterLambda3 {
  val instance: @Composable () -> Unit = @Composable { Content() }

  @Composable
  fun Content() {
    showPoster(
      imageUrl = "",
      content = StandalonePosterSingletons.overlayContent,
    )
  }
}
