package app.navigation

import androidx.navigation.NavDirections as s_2

/**
 * Domain model describing a navigation destination, carried out by a [Navigator].
 *
 * - [Internal]: destination resource ID on the navigation controller
 * - [InternalDirection]: navigation direction object handed to the navigation controller
 * - [Uri]: deep link path, followed only when the navigation graph knows it
 * - [Web]: external URL opened via the URL launcher
 * - [Back]: go back
 */
internal sealed class NavDirection {

    /** Navigate to a destination by resource ID on the current nav controller. */
    data class Internal(val resId: Int) : NavDirection()

    /** Navigate with a navigation direction object. */
    data class InternalDirection(val direction: s_2) : NavDirection()

    /** Navigate to a URI path. Deep links known to the graph go to the nav controller; others are logged. */
    data class Uri(val path: String) : NavDirection()

    /** Open an external URL through the URL launcher. */
    data class Web(val url: String) : NavDirection()

    /** Go back. */
    object Back : NavDirection()
}
