package messaging

import android.app.Application
import app.auth.injection.AuthComponent
import com.braze.Braze
import com.braze.configuration.BrazeConfig

/**
 * Braze for the running app. No Braze server is reachable from this build, so the SDK runs in
 * its mock-network mode: calls are accepted and no request leaves the device.
 */
class BrazeComponent(
    private val application: Application,
    private val authComponent: AuthComponent
) {

    fun initialise() {
        Braze.enableMockNetworkRequestsAndDropEventsMode()
        Braze.configure(
            application,
            BrazeConfig.Builder()
                .setIsFirebaseCloudMessagingRegistrationEnabled(false)
                .build()
        )
    }

    /**
     * Ties Braze to the signed-in user, once there is one.
     */
    fun start() {
        val userId = authComponent.getFirebaseAuth().currentUser?.uid ?: return
        Braze.getInstance(application).changeUser(userId)
    }
}
