/*
 * Contract for reading and saving the app's language and country and for getting the resulting
 * Locale.
 */
package app.locale3

import java.util.Locale

interface LocaleSource {
    fun getSavedCountry(): String?

    fun getSavedLanguage(language: String? = null): String?

    fun getLanguage(): String

    fun getDefaultLanguageCode(): String

    fun setLocale(locale: Locale?)

    fun getLocale(): Locale
}
