package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as JsonName
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

/**
 * Models a Rating entity.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("contentRating")
class SRating : SBaseObject() {

    /**
     * The rating's code.
     */
    var code: String? = null

    /**
     * The content rating system.
     */
    @JsonName("contentRatingSystem")
    var contentRatingSystem: SContentRatingSystem? = null

    /**
     * Graphics for the rating.
     */
    @JsonName("images")
    var images: List<SImage>? = null

}
