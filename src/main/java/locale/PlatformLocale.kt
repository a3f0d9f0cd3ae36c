package locale

/**
 * One platform locale, identified by its BCP 47 language tag.
 */
interface PlatformLocale {
    fun getLanguageTag(): String
}
