/*
 * Asks for the notification-posting permission through the wrapped activity and reports the answer
 * later through a callback. requestPermission stores the callback and starts the system request;
 * the activity must pass its result on to onRequestPermissionsResult, which then calls the stored
 * callback.
 */
package app.notifications5

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cytario.tourmalet.R

private val REQUEST_CODE = R.id.post_notification_request_code

class ActivityPostPermission(private val appCompatActivity: AppCompatActivity) : PostPermission {

    private val permissionName = "android.permission.POST_NOTIFICATIONS"
    /**
     * Only the latest callback is held, so a second request made before the first is answered
     * replaces it; the default does nothing.
     */
    private var permissionCallback: (Boolean) -> Unit = {}

    override fun requestPermission(arePermissionsGranted: (Boolean) -> Unit) {
        this.permissionCallback = arePermissionsGranted
        appCompatActivity.requestPermissions(arrayOf(permissionName), REQUEST_CODE)
    }

    override fun hasPermission() =
        ContextCompat.checkSelfPermission(
            appCompatActivity,
            permissionName
        ) == PackageManager.PERMISSION_GRANTED

    fun onRequestPermissionsResult(
        requestCode: Int,
        grantResults: IntArray
    ) {
        // A different request code, or an empty result array from an interrupted request, counts
        // as denied.
        if (requestCode == REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionCallback.invoke(true)
        } else {
            permissionCallback.invoke(false)
        }
    }
}
