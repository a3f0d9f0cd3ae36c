/*
 * Closed set of navigation events: none, or showing a profile image.
 */
package app.navigation4

sealed class NavigationEvent {

    object Empty: NavigationEvent()

    data class ShowProfileImage(val profileImage: String): NavigationEvent()
}
