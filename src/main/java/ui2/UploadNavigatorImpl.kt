package ui2

import app.action.Actions
import app.daldevo.action.DaldevoActions
import app.category.UploadSessionId
import app.navigation.NavDirection
import app.navigation.Navigator

/**
 * Each call makes exactly one navigate; every target except Back is an internal action direction.
 */
class UploadNavigatorImpl(private val navigator: Navigator): UploadNavigator {
    override fun navigateBack() {
        navigator.navigate(NavDirection.Back)
    }

    override fun navigateToHome() {
        navigator.navigate(NavDirection.InternalDirection(Actions.factory.home()))
    }

    /**
     * The photo and video pickers come from DaldevoActions, while home comes from the general
     * Actions factory.
     */
    override fun navigateToPhotoPicker() {
        navigator.navigate(NavDirection.InternalDirection(DaldevoActions.factory.photoPicker()))
    }

    override fun navigateToVideoPicker() {
        navigator.navigate(NavDirection.InternalDirection(DaldevoActions.factory.videoPicker()))
    }

    override fun navigateToSession(uploadSessionId: UploadSessionId) {
        // Only the session's id string is passed to the action.
        navigator.navigate(NavDirection.InternalDirection(DaldevoActions.factory.uploadSession(uploadSessionId.value)))
    }

}
