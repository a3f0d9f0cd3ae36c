package appupdate

import android.app.Activity

/**
 * The in-app update check of the main screen: register once the activity exists, then check on
 * every resume. An update flow started here reports back to the activity with request code 4.
 */
interface AppUpdateCenter {
    fun register(activity: Activity)

    fun checkForUpdate(activity: Activity)
}
