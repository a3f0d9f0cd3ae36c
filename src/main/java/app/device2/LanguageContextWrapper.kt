/*
 * Produces a Context whose resources use a target language. That target is LunaSettings.logLevel's
 * code when logLevel is not Language.NONE, otherwise the language in AppLanguageStore. wrapContext
 * compares the normalized target with the context's primary locale. Only when they differ does it
 * build a configuration context with the new locale and layout direction, also changing the JVM
 * default locale.
 */
package app.device2

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.res.LunaSettings
import app.settings3.AppLanguageStore
import language2.Language
import locale2.getPrimaryLocale
import timber.log.Timber
import java.util.Locale

class LanguageContextWrapper(
    private val languagePersistentDataSource: AppLanguageStore,
    private val sdkVersion: () -> Int = { Build.VERSION.SDK_INT }
) {

    fun wrapContext(context: Context): Context {
        Timber.d("override Language set overrideLocalLanguage = ${LunaSettings.logLevel}")
        val targetLanguage =
            if (LunaSettings.logLevel == Language.NONE) normalizeTag(languagePersistentDataSource.getLanguage()) else LunaSettings.logLevel.code
        val contextLocale = context.getPrimaryLocale()
        val contextLanguage = normalizeTag(contextLocale?.toLanguageTag())

        Timber.d("localize context? Current language: {$contextLanguage}. Target language: {$targetLanguage}")

        // Both sides go through normalizeTag, so "en_US" and "en-US" count as equal. An empty
        // target always returns the given context unchanged.
        return if (targetLanguage.isNotEmpty() && normalizeTag(targetLanguage) != contextLanguage) {
            val newLocale = Locale.forLanguageTag(targetLanguage)
            // Locale.setDefault changes the process-wide default, not only the returned context.
            Locale.setDefault(newLocale)
            val resources   = context.resources
            val config = resources.configuration
            // API 24 and up use setLocale; older levels assign the deprecated locale field.
            if (sdkVersion() >= Build.VERSION_CODES.N) setLocaleApi24(config, newLocale)
            else setLocaleLegacy(config, newLocale)
            config.setLayoutDirection(newLocale)
            val localizedContext = context.createConfigurationContext(config)
            Timber.d("Context was localized. New locale: ${localizedContext.getPrimaryLocale()}")
            localizedContext
        } else {
            Timber.d("Context was not localized. current locale: ${context.getPrimaryLocale()}")
            context
        }
    }

    // null becomes empty; for example "pt_BR" becomes "pt-br".
    private fun normalizeTag(tag: String?): String = (tag ?: "").lowercase().replace("_", "-")

    @TargetApi(Build.VERSION_CODES.N)
    private fun setLocaleApi24(config: Configuration, newLocale: Locale) {
        config.setLocale(newLocale)
   }

    private fun setLocaleLegacy(config: Configuration, newLocale: Locale) {
        @Suppress("DEPRECATION")
        config.locale = newLocale
    }
}
