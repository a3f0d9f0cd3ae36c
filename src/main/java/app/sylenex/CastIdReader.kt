package app.sylenex

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/**
 * Reads the casting id set in the app manifest.
 *
 */
class CastIdReader(private val context: Context) {
    /**
     * @return the cast id or null if it doesn't exist.
     */
    fun getCastId(): String? {
        // GET_META_DATA is required; without it metaData is not filled in.
        val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // Returns null when the key is absent.
        return appInfo.metaData?.getString("com.veltavo.player.cast.id")
    }
}
