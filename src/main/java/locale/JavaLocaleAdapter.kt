package locale

import java.util.Locale

/**
 * Implementation of PlatformLocale backed by a java.util.Locale.
 */
internal class JavaLocaleAdapter(
    val javaLocale: Locale
) : PlatformLocale {

    override fun getLanguageTag(): String {
        // The tag is in BCP 47 form, e.g. "en-US".
        return javaLocale.toLanguageTag()
    }
}
