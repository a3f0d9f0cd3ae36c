package locale

/**
 * Platform abstraction for locale-list behavior.
 * Implemented differently on API 24+ (PlatformLocaleList)
 * and API < 24 (LegacyLocaleList).
 */
internal interface LocaleList2 {

    /**
     * Returns the current device locale list.
     * For API < 24, this contains exactly one element.
     */
    fun getLocales(): LocaleItemList

    /**
     * Constructs a single PlatformLocale from a language tag.
     */
    fun forLanguageTag2(languageTag: String): PlatformLocale
}
