package app.update

import android.app.Activity
import appupdate.AppUpdateCenter
import config.remote.RemoteConfigReader

/**
 * The main screen's in-app update check: on each check, starts the store's update flow (request
 * code 4) when the store offers a newer version.
 */
class UpdateRepository(
    private val updateCenter: app.appupdate.AppUpdateCenter,
    private val remoteConfig: RemoteConfigReader,
) : AppUpdateCenter {

    /** The store reports no install progress here (see [app.appupdate.AppUpdateCenter]). */
    override fun register(activity: Activity) = Unit

    override fun checkForUpdate(activity: Activity) {
        updateCenter.checkUpdateAvailable {
            updateCenter.startUpdateFlow(activity, UPDATE_REQUEST_CODE)
        }
    }

    companion object {
        const val UPDATE_REQUEST_CODE = 4
    }
}
