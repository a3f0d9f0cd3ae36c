package app.auth6

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Looks up package information with the call form of the running Android version.
 */
object PackageInfoHelper {

    @Suppress("DEPRECATION")
    fun getPackageInfo(packageManager: PackageManager, packageName: String, flags: Int): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            packageManager.getPackageInfo(packageName, flags)
        }
}
