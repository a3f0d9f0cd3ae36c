/*
 * Reads the cast application id from the app's manifest meta-data on every access, with a missing
 * entry turned into an empty string.
 */
package cast.support

import android.content.Context
import android.content.pm.PackageManager

class CastIdProvider(private val context: Context) {
    val castAppId: String
        get() = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        ).metaData.getString("com.veltavo.player.cast.id").orEmpty()
}
