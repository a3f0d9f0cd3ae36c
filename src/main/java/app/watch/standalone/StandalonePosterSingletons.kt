/*
 * Exposes the three composable instances as shared values: emptyContent is showPoster's default,
 * and samplePoster combines the poster with overlayContent.
 */
package app.watch.standalone

import androidx.compose.runtime.Composable

internal object StandalonePosterSingletons {
  val emptyContent: @Composable () -> Unit =
    StandalonePosterLambda1.instance
  val overlayContent: @Composable () -> Unit =
      StandalonePosterLambda2.instance
  val samplePoster: @Composable () -> Unit =
      StandalonePosterLambda3.instance
}
