package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import jsonapi.SonicField
import jsonapi.SonicId
import jsonapi.SonicType

/**
 * Every field is nullable and defaults to null, so callers must handle missing items.
 */
@SonicType("territoryPicker")
@JsonIgnoreProperties(ignoreUnknown = true)
data class STerritoryPicker(
    @field:SonicId val id: String? = null,
    @field:SonicField("items") val items: List<SPickerItem>? = null,
    @field:SonicField("suggestedItem") val suggestedItem: SPickerItem? = null
)
