/*
 * Maps a JSON:API "tag" resource to its optional name, ignoring unknown properties.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("tag")
class STag : SBaseObject() {
    var name: String? = null
}
