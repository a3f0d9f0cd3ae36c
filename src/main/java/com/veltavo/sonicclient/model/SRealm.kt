/*
 * Maps a "realm" resource giving a brand, a base URL and a recommended flag that defaults to
 * false.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("realm")
class SRealm : SBaseObject() {
    var brand: String? = null
    var recommended: Boolean = false
    var sonicBaseUrl: String? = null
}
