/*
 * Chooses the LocaleList2 implementation by SDK level: PlatformLocaleList on API 24 and above,
 * LegacyLocaleList below.
 */
package locale

import android.os.Build

/**
 * Provides the appropriate LocaleList2 implementation.
 */
internal object LocaleListProvider {

    @JvmStatic
    fun create(): LocaleList2 {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PlatformLocaleList()
        } else {
            LegacyLocaleList()
        }
    }
}
