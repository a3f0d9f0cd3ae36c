package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import jsonapi.SonicType

@SonicType("userCustomAttributes")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SUserPlayerAttributes(
    val audioTrackLanguage: String? = null
) : SBaseObject() {

    /**
     * Every instance built through the constructor starts with the id "player".
     */
    init {
        setId("player")
    }
}
