/*
 * Holds bootstrap data: a territory-picker flag, a base API URL and a realm. Every field has a
 * default, and the id comes from the resource identifier.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Id as ResourceId
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true) @ResourceType(value = "bootstrapInfo")
data class SBootstrapInfo(
    @ResourceId val id: String? = null,
    val displayTerritoryPicker: Boolean = false,
    val baseApiUrl: String = "",
    val realm: String = "",
)
