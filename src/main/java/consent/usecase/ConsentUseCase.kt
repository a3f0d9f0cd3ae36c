package consent.usecase

import analytics.TrackerLogger
import app.analytics4.CustomEvent
import app.navigation.NavDirection
import app.navigation.Navigator
import app.navigation2.NavigationDirection
import app.navigation4.BottomBarNavigate
import com.cytario.tourmalet.R
import config.remote.RemoteConfigReader

/**
 * The bottom bar's tab switch: an anonymous user tapping the profile or inbox tab is handed back
 * the profile direction that asks for login; every other tap opens the tab.
 */
class ConsentUseCase(
    private val navigator: Navigator,
    private val logger: TrackerLogger,
    private val remoteConfig: RemoteConfigReader,
) : BottomNavigator {

    override fun navigate(request: BottomBarNavigate, onLoginRequired: (NavigationDirection) -> Unit) {
        logger.log(CustomEvent("bottom_navigation", mapOf("destination" to request.navId)))
        // The directions handed back are the ones the main screen resolves to these two tabs.
        val loginDirection = when (request.navId) {
            R.id.profileFragment -> NavigationDirection.ProfileDirection(request.userId, requireLogin = true)
            R.id.notificationCenterFragment -> NavigationDirection.BackDirection
            else -> null
        }
        if (loginDirection != null && request.isAnonymous) {
            onLoginRequired(loginDirection)
        } else {
            navigator.navigate(NavDirection.InternalResId(request.navId))
        }
    }
}
