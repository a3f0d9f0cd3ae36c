/*
 * Describes a language settings section by string keys and keeps a shared registry of views for
 * each input type. fromValue maps an input type string to radio or check and throws for anything
 * else. registerView records a view id and locale under its input type.
 */
package languagesection

import java.util.Locale

class LanguageSection(
    val userSettingsKey: String = "",
    val sectionTitleKey: String = "",
    val sectionSubtitleKey: String = "",
    val inputType: String = "",
    val languageKeys: List<String> = emptyList(),
) {

    companion object {
        val viewId: Int get() = -1335157162
        /**
         * Shared by all instances; each input type gets its set on first registration.
         */
        val registry: MutableMap<LanguageInputType, MutableSet<RegisteredView>> = mutableMapOf()

        fun registerView(languageInputType: LanguageInputType, locale: Locale): Int {
            // The id is the sum of two hash codes, so it can wrap on overflow, and different type
            // and locale pairs can give the same id. A repeated pair still adds a new
            // RegisteredView, because that class does not override equals.
            val id: Int = languageInputType.key.hashCode() + locale.hashCode()
            registry.getOrPut(languageInputType) { mutableSetOf() }.add(RegisteredView(id, locale))
            return id
        }
    }

    sealed class LanguageListType(val key: String) {
        object UnderstoodLanguages : LanguageListType("understoodLanguages")
        object InterfaceLanguage : LanguageListType("interfaceLanguage")
        companion object
    }
    sealed class LanguageInputType(val key: String) {
        object RadioInput : LanguageInputType("radio")
        object CheckInput : LanguageInputType("check")
        companion object {
            @Throws(UnknownLanguageSectionException::class)
            fun fromValue(value: String) = when(value) {
                RadioInput.key -> RadioInput
                CheckInput.key -> CheckInput
                else -> throw UnknownLanguageSectionException(value)
            }
        }
    }

    class UnknownLanguageSectionException(value: String) : Exception("The value $value to create a Language Section is not recognised and cannot be processed")

    class RegisteredView(val viewId: Int, val viewLocale: Locale)
}
