/*
 * Closed set of banner states; each is a singleton object, so compare with == or is.
 */
package app.state5

sealed class BannerState {
    object Initial : BannerState()
    object Hidden : BannerState()
    object Shown : BannerState()
    object Dismissed : BannerState()
    object Clicked : BannerState()
}
