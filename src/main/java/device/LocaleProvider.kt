/*
 * Supplies locales for LocaleSource. getLocale reads the app context's configuration, and
 * getFallbackLocale reads the system-wide one.
 */
package device

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import app.locale.LocaleSource
import java.util.Locale

class LocaleProvider(private val context: Context) : LocaleSource {

    override fun getLocale(): Locale {
        val localeList: LocaleListCompat = ConfigurationCompat.getLocales(context.resources.configuration)
       // Takes the first preferred locale, and an empty list or a null entry falls back to the JVM
       // default locale.
       return if(localeList.isEmpty) Locale.getDefault() else  localeList.get(0) ?: Locale.getDefault()
    }

    override fun getFallbackLocale(): Locale {
        // Resources.getSystem ignores app-level overrides, so this reflects the device-wide
        // setting.
        val localeList: LocaleListCompat = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        return if(localeList.isEmpty) Locale.getDefault() else  localeList.get(0) ?: Locale.getDefault()
    }

}
