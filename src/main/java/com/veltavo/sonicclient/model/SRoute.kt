/*
 * Maps a JSON:API route resource: the target relationship is stored in data as a page, next to the
 * route's URL and a canonical flag.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("route")
class SRoute : SBaseObject() {

    @Relationship("target")
    var data: SPage? = null

    var canonical: Boolean = false

    var url: String? = null
}
