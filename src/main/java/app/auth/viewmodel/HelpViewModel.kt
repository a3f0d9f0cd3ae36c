package app.auth.viewmodel

import androidx.lifecycle.ViewModel
import app.cache.api.LifecycleObserver
import app.navigation.NavDirection
import app.navigation.Navigator
import config.remote.RemoteConfigReader
import credentials.tracking.CredentialsTracker

internal class HelpViewModel(
    private val remoteConfigReader: RemoteConfigReader,
    private val navigator: Navigator,
    private val analytics: CredentialsTracker
) : ViewModel(),
    LifecycleObserver {

    fun onBackClicked() {
        analytics.trackBackClicked()
    }

    /**
     * Each start records a reset-password click and opens the web page whose address is read from
     * remote config under "resetPasswordUrl".
     */
    public override fun onStart() {
        analytics.trackResetPasswordClicked()
        navigator.navigate(NavDirection.WebDirection(remoteConfigReader.getString("resetPasswordUrl")))
    }

    /**
     * Each stop sends the user to the fixed plus URI.
     */
    public override fun onStop() {
        analytics.trackStop()
        navigator.navigate(NavDirection.UriDirection("https://content.example/plus"))
    }
}
