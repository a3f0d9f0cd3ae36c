/*
 * Single-method callback through which a navigation direction is handed on.
 */
package feed.gallery.reaction

import app.navigation2.NavigationDirection

fun interface NavigationCallbacks {
    fun navigate(
        direction: NavigationDirection,
    )
}
