/*
 * Small helpers: a null-or-empty string check, and a television test based on UiModeManager's
 * current mode type.
 */
package cast.support

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

internal fun String?.isNotNullOrEmpty() = this != null && !this.isNullOrEmpty()

fun isAndroidTv(context: Context): Boolean {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}
