/*
 * Converts dp to pixels using display density and reads the primary locale across API levels.
 */
package app.ui2

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale

fun Resources.dpToPx(dp: Int): Float {
    val displayMetrics = displayMetrics
    // At density 2.0, 16 dp gives 32.0 px.
    return dp * displayMetrics.density
}

fun Resources.getLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        configuration.locales[0]
    else
        configuration.configLocale
}

val Configuration.configLocale: Locale
    get() {
        return locale
    }
