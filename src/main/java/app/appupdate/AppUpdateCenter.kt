package app.appupdate

import android.app.Activity
import android.app.Application

/**
 * The store's in-app update service for this install. The store's update library is not on the
 * class path, so no store answers here: no update is ever offered and no update flow starts.
 */
class AppUpdateCenter(private val application: Application) {

    /** Calls [onAvailable] only when the store offers a newer version of [Application.getPackageName]. */
    fun checkUpdateAvailable(onAvailable: () -> Unit) = Unit

    /** Starts the store's update flow; its result reaches [activity] with [requestCode]. */
    fun startUpdateFlow(activity: Activity, requestCode: Int) = Unit
}
