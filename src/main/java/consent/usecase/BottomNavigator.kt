package consent.usecase

import app.navigation2.NavigationDirection
import app.navigation4.BottomBarNavigate

/**
 * Handles a tap on a bottom-bar tab: opens the tab, or hands back the direction that needs a
 * signed-in user so the host can prompt for login.
 */
interface BottomNavigator {
    fun navigate(request: BottomBarNavigate, onLoginRequired: (NavigationDirection) -> Unit)
}
