/*
 * Stores the chosen language and country as two strings in a key-value store and rebuilds a Locale
 * from them. When nothing is saved, the device language supplies the defaults. setLocale writes
 * both keys, each getter reads one back with a default taken from the device, and getLocale
 * combines the two. getLocale falls back to the JVM default locale when either value is null.
 */
package app.locale3

import app.preferences.KeyValueStore
import java.util.Locale

class LocalePreferences(
    private val appPreferences: KeyValueStore,
) : LocaleSource {

    override fun getSavedCountry(): String?
        = appPreferences.getString(KEY_COUNTRY, AppLanguage.getDeviceLanguage().country)

    override fun getSavedLanguage(language: String?): String?
        = appPreferences.getString(KEY_LANGUAGE, language ?: AppLanguage.getDeviceLanguage().code)

    /**
     * The call uses the interface default of null, so it already falls back to the device language
     * code; resolveLanguageCode runs only when the store returns null.
     */
    override fun getLanguage(): String
        = getSavedLanguage() ?: resolveLanguageCode(AppLanguage.getDeviceLanguage().code)

    /**
     * Building a Locale yields its normalised language code, here en.
     */
    override fun getDefaultLanguageCode(): String
        = Locale("en").language

    /**
     * Language and country are written together so that getLocale reads back a matching pair.
     */
    override fun setLocale(locale: Locale?) {
        appPreferences.putString(KEY_LANGUAGE, locale?.language)
        appPreferences.putString(KEY_COUNTRY, locale?.country)
    }


    // Listed languages follow the device language; any other code maps to "es" or "en".
    fun resolveLanguageCode(code: String): String {
        // On an it-IT device, fr returns it and es returns es, while an unlisted code such as pt
        // returns en.
        return when (code) {
            Locale.ENGLISH.language,
            Locale.US.language,
            Locale.ITALIAN.language,
            Locale.JAPANESE.language,
            Locale.FRENCH.language,
            Locale.GERMAN.language -> AppLanguage.getDeviceLanguage().code
            "es" -> "es"
            else -> "en"
        }
    }

    /**
     * If either value is missing, the result is Locale.getDefault(); saved language it with
     * country IT gives Locale("it", "IT").
     */
    override fun getLocale() = getSavedCountry().let { savedCountry ->
        getSavedLanguage(null).let { savedLanguage ->
            if (savedCountry != null && savedLanguage != null)
                Locale(savedLanguage, savedCountry) else Locale.getDefault()
        }
    }

    private companion object {
        private const val KEY_COUNTRY = "saved_country"
        private const val KEY_LANGUAGE = "saved_language"
    }
}
