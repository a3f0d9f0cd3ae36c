/*
 * Builds the per-profile namespace used for player preference calls, fixing the platform label
 * once when the object is created.
 */
package player.preferences

import android.content.Context
import app.platform.isAndroidTv
import app.platform.isFireOs
import app.platform.isFireTv

class PlayerNamespace(context: Context) {

    /**
     * The checks run in order and the first match wins, so a device that passes several checks
     * gets the earliest label.
     */
    private val platform =
        if (context.isFireTv()) "firetv"
        else if (context.isAndroidTv()) "androidtv"
        else if (context.isFireOs()) "kindle"
        else "mobile"

    private val namespacePrefix = "player-android-$platform"

    /**
     * On a device that matches none of the checks, profile "p1" gives "player-android-mobile_p1".
     */
    fun namespaceFor(profileId: String): String {
        return "${namespacePrefix}_$profileId"
    }
}
