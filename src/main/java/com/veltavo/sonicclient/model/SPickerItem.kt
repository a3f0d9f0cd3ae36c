/*
 * Describes a JSON:API pickerItem. Apart from the nullable id, every field falls back to an empty
 * string, so callers need no null checks.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id as Identifier
import com.github.jasminb.jsonapi.annotations.Type as ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("pickerItem")
data class SPickerItem(
        @Identifier val id: String? = null,
        val baseApiUrl: String = "",
        val mainTerritoryCode: String = "",
        val realm: String = ""
)
