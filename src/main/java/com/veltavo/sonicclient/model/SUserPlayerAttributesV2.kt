/*
 * A second shape of the "userCustomAttributes" type, which splits the audio language from the
 * text-track language, visibility and kind. Unlike the first shape, it sets no fixed id, and every
 * part defaults to null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as SonicType

@SonicType("userCustomAttributes")
@JsonIgnoreProperties(ignoreUnknown = true)
data class SUserPlayerAttributesV2(
    val audio: Audio? = null,
    val text: Text? = null
) : SBaseObject() {
    data class Audio(
        val language: String? = null
    )

    data class Text(
        val language: String? = null,
        val visible: Boolean? = null,
        val kind: String? = null
    )
}
