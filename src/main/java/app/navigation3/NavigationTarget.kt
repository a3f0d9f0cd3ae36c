/*
 * Where navigation leads: the default destination or a geo-blocked video.
 */
package app.navigation3

sealed interface NavigationTarget {
    object Default : NavigationTarget

    data class GeoBlocked(
        val videoId: String
    ) : NavigationTarget
}
