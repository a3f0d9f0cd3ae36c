package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

/**
 * Unknown JSON fields are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("route")
class SRoute : SBaseObject() {

    @d_2("target")
    var data: SPage? = null

    var canonical: Boolean = false

    var url: String? = null
}
