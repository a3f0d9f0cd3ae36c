/*
 * Loading UI states; Progress divides its integer by 100, so 50 yields 0.5.
 */
package post.viewstate

sealed interface LoadingState2 {
  object Idle : LoadingState2
  object Hidden : LoadingState2
  class Progress(private val progress: Int) : LoadingState2 {
    val progressFraction: Float
      get() = progress.toFloat() / 100
  }

  class Failed(val retryAction: () -> Unit) : LoadingState2
}
