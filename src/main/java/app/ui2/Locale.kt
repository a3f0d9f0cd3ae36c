/*
 * Locale helpers that compare languages and form tags such as "en-US" from language and country.
 */
package app.ui2

import java.util.Locale

infix fun Locale.isSameLanguage(another: Locale) = language == another.language

fun Locale?.getLanguageCode() = this?.let { language.split("-").firstOrNull() } ?: ""

fun Locale.getLocaleTag() = "$language-$country"
