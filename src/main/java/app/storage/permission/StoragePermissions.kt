/*
 * Picks the storage read permissions to request, based on the Android SDK level given or the
 * device's own.
 */
package app.storage.permission

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.os.Build
import android.os.Build.VERSION_CODES.TIRAMISU

class StoragePermissions(private val sdkInt: Int = Build.VERSION.SDK_INT) {

    private val mediaPermissions: Array<String>
        get() = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)

    /**
     * At API 33 (TIRAMISU) or higher this returns the image and video media permissions, and below
     * that READ_EXTERNAL_STORAGE alone. For example, sdkInt 32 yields one permission and 33 yields
     * two.
     */
    val storagePermissions: Array<String>
        get() = if (sdkInt >= TIRAMISU) {
            mediaPermissions
        }else{
            arrayOf(READ_EXTERNAL_STORAGE)
        }

    companion object
}
