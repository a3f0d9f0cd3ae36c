/*
 * Helpers around runtime permissions: a check that every listed permission is already granted, a
 * launch of the system app-details screen, and a non-cancelable rationale dialog that routes its
 * two buttons to callbacks. The caller supplies the launcher for the settings screen, so the
 * user's return lands in whatever callback that launcher was registered with.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.browser.ResourceIds
import timber.log.Timber

public fun Context.hasPermissions(perms:  List<String>): Boolean {
    val granted = PackageManager.PERMISSION_GRANTED
    // Below API 23 permissions are granted at install time, so the check reports them all as held.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        Timber.w("hasPermissions: API version < M, returning true by default")
        return true
    }
    // Stops at the first permission that is not granted, and an empty list returns true.
    for (perm in perms) {
        val res = ContextCompat.checkSelfPermission(this, perm)
        if(res != granted){
            return false
        }
    }
    return true
}

fun Fragment.openAppSettings(getPermissionsResult: ActivityResultLauncher<Intent>) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // The package URI selects this app's details page. requireContext throws if the fragment
        // is not attached.
        data = Uri.fromParts("package", requireContext().packageName, null)
    }
    getPermissionsResult.launch(intent)
}

fun Context.showRationaleDialog(rationalMessage: String, onGranted: () -> Unit, onDenied: () -> Unit) {
    AlertDialog.Builder(this)
        .setMessage(rationalMessage)
        .setPositiveButton(ResourceIds.primaryStyleRes) { dialog, which -> onGranted.invoke() }
        .setNegativeButton(ResourceIds.secondaryStyleRes) { dialog, which -> onDenied.invoke() }
        .setCancelable(false)
        .show()
}
