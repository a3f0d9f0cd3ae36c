package app.auth.viewmodel

import androidx.lifecycle.ViewModel
import feature.authentication.events.AppEvents
import app.navigation.NavDirection
import app.navigation.Navigator
import config.remote.RemoteConfigReader
import credentials.tracking.CredentialsTracker

internal class HelpViewModel(
    private val remoteConfigReader: RemoteConfigReader,
    private val navigator: Navigator,
    private val analytics: CredentialsTracker
) : ViewModel(),
    AppEvents {

    fun onBackClicked() {
        analytics.trackAlreadyAddedConfirmation()
    }

    /**
     * Records a reset-password click and opens the web page whose address is read from
     * remote config under "resetPasswordUrl".
     */
    public override fun onForgotPassword() {
        analytics.trackBack()
        navigator.navigate(NavDirection.WebDirection(remoteConfigReader.getString("resetPasswordUrl")))
    }

    /**
     * Done sends the user to the fixed plus URI.
     */
    public override fun onDone() {
        analytics.trackCancel()
        navigator.navigate(NavDirection.UriDirection("https://content.example/plus"))
    }
}
