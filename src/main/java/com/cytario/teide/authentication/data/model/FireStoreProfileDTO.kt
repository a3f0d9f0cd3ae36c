/*
 * Profile with an id and nested settings that can be built empty from defaults;
 * CONTENT_LANGUAGES_PATH spells the dotted path to understoodLanguages.
 */
package com.cytario.teide.authentication.data.model

import androidx.annotation.Keep

@Keep
data class FireStoreProfileDTO(
    var _id: String = "",
    var settings: Settings = Settings(),
) {
    @Keep
    data class Settings(
        val contentFilters: List<String>? = null,
        val understoodLanguages: List<String> = emptyList(),
    ) {
        companion object {
            const val CONTENT_LANGUAGES_PATH = "settings.understoodLanguages"
        }
    }
}
