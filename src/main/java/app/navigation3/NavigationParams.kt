/*
 * Arguments carried to a navigation destination: either a link with an id, title and route, or a
 * video with a route, analytics id, access requirements and position.
 */
package app.navigation3

sealed interface NavigationParams {
    data class NavigationLinkParams(
        val linkId: String,
        val linkTitle: String,
        val route: String
    ) : NavigationParams

    data class NavigationVideoParams(
        val videoId: String,
        val videoTitle: String,
        val route: String,
        val analyticsId: String,
        val isLoginRequired: Boolean,
        val isSubscriptionRequired: Boolean,
        val position: Int
    ) : NavigationParams
}
