package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import jsonapi.ResourceType

@JsonIgnoreProperties(ignoreUnknown=true) @ResourceType(value="avatar")
internal class SAvatar: SBaseObject() {
    var category: String? = null
    var displayName: String? = null
    var imageUrl: String? = null
    /**
     * Keeps the JSON name isDefault, which Jackson would otherwise derive from the getter as
     * "default".
     */
    @get:JsonProperty(value = "isDefault")
    var isDefault: Boolean? = null
}
