package locale

/**
 * Represents a single locale, identified by its language tag.
 */
class LocaleItem(val platformLocale: PlatformLocale) {

    /**
     * Returns the language tag of this locale.
     */
    val languageTag: String
        get() = platformLocale.getLanguageTag()

    companion object {

        /**
         * Returns the current device-level LocaleItem (first in priority list).
         */
        fun getCurrent(): LocaleItem {
            // Index 0 is the highest-priority locale; the legacy list always holds exactly one
            // entry.
            return LocaleListHolder.localeList.getLocales()[0]
        }
    }

    /**
     * The tag is parsed by whichever LocaleList2 is active.
     */
    constructor(languageTag: String) : this(
        LocaleListHolder.localeList.forLanguageTag2(languageTag)
    )

    /**
     * Equality depends only on the language tag, so items built from different adapters with the
     * same tag are equal; this matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleItem) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag
}
