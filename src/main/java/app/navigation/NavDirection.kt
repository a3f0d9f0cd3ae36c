package app.navigation

import androidx.navigation.NavDirections

/**
 * Domain model describing a navigation destination, carried out by a [Navigator].
 *
 * - [InternalResId]: destination resource ID on the navigation controller
 * - [InternalDirection]: navigation direction object handed to the navigation controller
 * - [UriDirection]: deep link path, followed only when the navigation graph knows it
 * - [WebDirection]: external URL opened via the URL launcher
 * - [Back]: go back
 */
sealed class NavDirection {

    /** Navigate to a destination by resource ID on the current nav controller. */
    data class InternalResId(val resId: Int) : NavDirection()

    /** Navigate with a navigation direction object. */
    data class InternalDirection(val direction: NavDirections) : NavDirection()

    /** Navigate to a URI path. Deep links known to the graph go to the nav controller; others are logged. */
    data class UriDirection(val path: String) : NavDirection()

    /** Open an external URL through the URL launcher. */
    data class WebDirection(val url: String) : NavDirection()

    /** Go back. */
    object Back : NavDirection()
}
