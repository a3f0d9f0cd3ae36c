/*
 * Converts a settings language section DTO into the domain LanguageSection, copying five fields
 * unchanged.
 */
package language

import languagesection.LanguageSection
import settings.language.LanguageSectionDTO as LanguageSectionDto

object LanguageSectionMapper {

    fun map(languageSectionDTO: LanguageSectionDto): LanguageSection {
        // Arguments are positional, so their order must match the LanguageSection constructor.
        return LanguageSection(
                languageSectionDTO.userSettingsKey,
                languageSectionDTO.sectionTitleKey,
                languageSectionDTO.sectionSubtitleKey,
                languageSectionDTO.inputType,
                languageSectionDTO.languageKeys
        )
    }
}
