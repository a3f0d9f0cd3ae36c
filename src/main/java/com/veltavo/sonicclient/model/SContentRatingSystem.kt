/*
 * Maps a contentRatingSystem resource that carries only a system string, and unknown JSON fields
 * are ignored while parsing.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("contentRatingSystem")
@JsonIgnoreProperties(ignoreUnknown = true)
class SContentRatingSystem : SBaseObject() {
    var system: String? = null
}
