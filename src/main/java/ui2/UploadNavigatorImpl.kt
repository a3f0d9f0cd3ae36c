/*
 * Maps each upload navigation request onto one Navigator.navigate call carrying the matching
 * direction.
 */
package ui2

import app.model.NavigationIds
import app.daldevo.action.DaldevoActions
import app.category.UploadSessionId
import app.navigation.NavDirection
import app.navigation.Navigator

class UploadNavigatorImpl(private val navigator: Navigator): UploadNavigator {
    override fun navigateBack() {
        // Back uses the navigator's generic back direction instead of a destination id.
        navigator.navigate(NavDirection.Back)
    }

    override fun navigateToHome() {
        // Home is reached by the internal resource id for the home destination.
        navigator.navigate(NavDirection.InternalResId(NavigationIds.home))
    }

    /**
     * The photo and video pickers come from DaldevoActions, while home is the home destination
     * id.
     */
    override fun navigateToPhotoPicker() {
        navigator.navigate(NavDirection.InternalDirection(DaldevoActions.firstAction()))
    }

    override fun navigateToVideoPicker() {
        navigator.navigate(NavDirection.InternalDirection(DaldevoActions.secondAction()))
    }

    override fun navigateToSession(uploadSessionId: UploadSessionId) {
        // Only the raw value of the session id is handed to the upload action.
        navigator.navigate(NavDirection.InternalDirection(DaldevoActions.uploadAction(uploadSessionId.value)))
    }

}
