/*
 * Holds a "territoryPicker" resource. Its id comes from the resource identifier, and items and
 * suggestedItem are resolved from relationships; all three default to null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as SonicField
import com.github.jasminb.jsonapi.annotations.Id as SonicId
import com.github.jasminb.jsonapi.annotations.Type as SonicType

@SonicType("territoryPicker")
@JsonIgnoreProperties(ignoreUnknown = true)
data class STerritoryPicker(
    @field:SonicId val id: String? = null,
    @field:SonicField("items") val items: List<SPickerItem>? = null,
    @field:SonicField("suggestedItem") val suggestedItem: SPickerItem? = null
)
