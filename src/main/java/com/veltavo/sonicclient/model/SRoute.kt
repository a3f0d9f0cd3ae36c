package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import yi.d_2
import yi.g_2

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
