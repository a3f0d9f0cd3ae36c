/*
 * Returns the first locale of this context's current configuration, or null when the locale list
 * is empty.
 */
package locale2

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

fun Context.getPrimaryLocale(): Locale? {
    val locales = ConfigurationCompat.getLocales(resources.configuration)

    return if (locales.size() > 0) {
        locales.get(0)
    } else {
        null
    }
}
