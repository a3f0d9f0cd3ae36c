package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import annotations.Identifier
import annotations.ModelName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("pickerItem")
data class SPickerItem(
        @Identifier val id: String? = null,
        val baseApiUrl: String = "",
        val mainTerritoryCode: String = "",
        val realm: String = ""
)
