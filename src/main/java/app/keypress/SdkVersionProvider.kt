/*
 * Reads Build.VERSION.SDK_INT through a getter on every access.
 */
package app.keypress

import android.os.Build

object SdkVersionProvider {
    val sdkInt
        get() = Build.VERSION.SDK_INT
}
