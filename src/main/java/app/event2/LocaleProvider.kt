/*
 * Exposes the current locale without tying callers to a context.
 */
package app.event2

import java.util.Locale

interface LocaleProvider {
    val locale: Locale
}
