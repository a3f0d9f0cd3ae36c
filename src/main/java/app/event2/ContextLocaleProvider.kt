/*
 * Supplies the current locale from the context's resource configuration, using the first listed
 * locale and otherwise the JVM default locale.
 */
package app.event2

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

class ContextLocaleProvider(private val context: Context) : LocaleProvider {
    override val locale: Locale
        get() {
            val localeList =
                ConfigurationCompat.getLocales(context.resources.configuration)
            return if (localeList.isEmpty) Locale.getDefault() else localeList.get(0)
                ?: Locale.getDefault()
        }
}
