/*
 * Gson model of one language settings section. Because every property has a default, Kotlin
 * generates a no-argument constructor, so keys missing from the JSON stay empty.
 */
package settings.language

import com.google.gson.annotations.SerializedName

data class LanguageSectionDTO(
    @SerializedName("user_settings_key") val userSettingsKey: String = "",
    @SerializedName("section_title_key") val sectionTitleKey: String = "",
    @SerializedName("section_subtitle_key") val sectionSubtitleKey: String = "",
    @SerializedName("input_type") val inputType: String = "",
    @SerializedName("language_keys") val languageKeys: List<String> = emptyList(),
)
