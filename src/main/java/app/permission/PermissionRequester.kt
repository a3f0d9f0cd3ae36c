/*
 * Wraps a fragment's runtime permission requests so that each result becomes one call of onGranter
 * or onDenied. Both launchers are registered when the object is constructed. AndroidX requires
 * that registration before the fragment is created, so an instance should be built during fragment
 * initialization. Requests then go through requestPermission or requestPermissions.
 */
package app.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

class PermissionRequester(
    private val fragment: Fragment,
    onGranter: () -> Unit,
    onDenied:  () -> Unit
) {

    private val singlePermissionLauncher: ActivityResultLauncher<String> =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            handleSingleResult(onGranter, onDenied, isGranted)
        }

    private val multiplePermissionsLauncher: ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted: Map<String, Boolean> ->
            handleMultiResult(onDenied, onGranter, isGranted)
        }


    private fun handleMultiResult(onDenied: () -> Unit, onGranter: () -> Unit, isGranted: Map<String, Boolean>) {
        // An empty result map has no false value, so a request that comes back with no entries
        // counts as granted.
        val hasDenied = isGranted.values.contains(false)
        if (hasDenied) {
            onDenied.invoke()
        } else {
            onGranter.invoke()
        }
    }

    /**
     * A single request passes onGranter and onDenied in the usual order. The multi variant takes
     * them reversed, matching its own parameter list.
     */
    private fun handleSingleResult(onGranter: () -> Unit, onDenied: () -> Unit, isGranted: Boolean) {
        if (isGranted) {
            onGranter.invoke()
        } else {
            onDenied.invoke()
        }
    }

    fun requestPermissions(permissions: Array<String>) {
        multiplePermissionsLauncher.launch(permissions)
    }

    fun requestPermission(permission: String) {
        singlePermissionLauncher.launch(permission)
    }
}
