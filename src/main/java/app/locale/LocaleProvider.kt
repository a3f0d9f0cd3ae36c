/*
 * Contract for supplying both a primary Locale and a fallback Locale.
 */
package app.locale

import java.util.Locale

interface LocaleProvider {

    fun getLocale(): Locale

    fun getFallbackLocale(): Locale
}
