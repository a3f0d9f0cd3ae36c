/*
 * Sends the user to an account-deletion web page whose URL comes from remote config.
 */
package app.settings

import androidx.lifecycle.ViewModel
import app.navigation.NavDirection
import app.navigation.Navigator
import config.remote.RemoteConfigReader

class AccountViewModel(
    private val navigator: Navigator,
    private val remoteConfig: RemoteConfigReader
) : ViewModel() {

    fun openDeleteAccountUrl() {
        // The URL is looked up on every call rather than cached in the view model.
        navigator.navigate(NavDirection.WebDirection(remoteConfig.getString(REMOTE_DELETE_ACCOUNT_URL_KEY)))
    }

    companion object {
        private const val REMOTE_DELETE_ACCOUNT_URL_KEY = "deleteAccountUrl"
    }
}
