/*
 * Carries the preferred audio track language as a "userCustomAttributes" resource.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as SonicType

@SonicType("userCustomAttributes")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SUserPlayerAttributes(
    val audioTrackLanguage: String? = null
) : SBaseObject() {

    /**
     * Every newly built instance starts with the id "player".
     */
    init {
        id = "player"
    }
}
