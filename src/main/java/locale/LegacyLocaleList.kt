package locale

import java.util.Locale

/**
 * Used on API < 24: exposes a single-element LocaleItemList
 * built from the default locale.
 */
internal class LegacyLocaleList : LocaleList2 {

    /**
     * A new one-element list is built on every call, so it always reflects the current default
     * locale.
     */
    override fun getLocales(): LocaleItemList {
        val adapter = JavaLocaleAdapter(Locale.getDefault())
        return LocaleItemList(listOf(LocaleItem(adapter)))
    }

    override fun forLanguageTag2(languageTag: String): PlatformLocale {
        return JavaLocaleAdapter(Locale.forLanguageTag(languageTag))
    }
}
