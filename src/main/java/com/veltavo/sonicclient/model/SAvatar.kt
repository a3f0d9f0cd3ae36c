/*
 * Maps an "avatar" resource with category, display name, image URL and a default flag.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown=true) @ResourceType(value="avatar")
class SAvatar: SBaseObject() {
    var category: String? = null
    var displayName: String? = null
    var imageUrl: String? = null
    /**
     * Annotates the getter so its JSON name stays "isDefault".
     */
    @get:JsonProperty(value = "isDefault")
    var isDefault: Boolean? = null
}
