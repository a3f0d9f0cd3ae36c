/*
 * Holds a composable that renders showOverlay with fixed sample title and subtitle text.
 */
package app.watch.standalone

import androidx.compose.runtime.Composable

internal object StandalonePosterLambda2 {
  val instance: @Composable () -> Unit = @Composable { Content() }

  @Composable
  fun Content() {
    showOverlay(title = "Watch Live", subtitle = "Sat 11 Mar, 12:35 - 17:00")
  }
}
