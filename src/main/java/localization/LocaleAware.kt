package localization

/**
 * Something offered in some languages only; supportsLocale says whether it is offered in the
 * given one.
 */
interface LocaleAware {
    fun supportsLocale(targetLanguage: String): Boolean
}
