/*
 * Holds a composable that emits nothing, used as showPoster's default content.
 */
package app.watch.standalone

import androidx.compose.runtime.Composable

internal object StandalonePosterLambda1 {
  val instance: @Composable () -> Unit = @Composable { Content() }

  @Composable
  fun Content() {
  }
}
