package app.locale2

import java.util.Locale

// Normalizes a language code through Locale.
class LanguageProvider(private val languageCode: String?) {

    /** Returns the language code of [languageCode] as normalized by [Locale]. Defaults to English when null. */
    fun getLanguage2(): String = Locale(languageCode ?: "en", "").language
}
