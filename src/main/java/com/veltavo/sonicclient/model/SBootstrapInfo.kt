package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import jsonapi.ResourceId
import jsonapi.ResourceType

@JsonIgnoreProperties(ignoreUnknown = true) @ResourceType(value = "bootstrapInfo")
internal data class SBootstrapInfo(
    @ResourceId val id: String? = null,
    val displayTerritoryPicker: Boolean = false,
    val baseApiUrl: String = "",
    val realm: String = "",
)
