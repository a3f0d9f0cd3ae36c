/*
 * Forwards any given path to the navigator as a URI direction after an analytics call; the back
 * click only records analytics.
 */
package app.auth.viewmodel

import androidx.lifecycle.ViewModel
import app.navigation.NavDirection
import app.navigation.Navigator
import credentials.tracking.CredentialsTracker

internal class UrlViewModel(
    private val navigator: Navigator,
    private val analytics: CredentialsTracker
) : ViewModel() {

    fun onBackClicked(){
        analytics.trackUpdateDetailsSuccess()
    }

    fun navigateToPath(path: String) {
        analytics.trackSkip()
        navigator.navigate(NavDirection.UriDirection(path))
    }
}
