package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as JsonName
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

/**
 * Models a Rating Descriptor entity.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("contentDescriptor")
class SRatingDescriptor : SBaseObject() {

    /**
     * The rating descriptor's code.
     */
    var code: String? = null

    /**
     * The content rating system.
     */
    @JsonName("contentRatingSystem")
    var contentRatingSystem: SContentRatingSystem? = null

    /**
     * Graphics for the rating descriptor.
     */
    @JsonName("images")
    var images: List<SImage>? = null

}
