/*
 * Serialises a JSON:API resource of type userCustomAttributes holding optional audio and text
 * settings, and NON_NULL drops every null field so only the values given are sent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.github.jasminb.jsonapi.annotations.Type as ApiEntity

@ApiEntity("userCustomAttributes")
@JsonInclude(JsonInclude.Include.NON_NULL)
class SUserPlayerAttributesV2Update(
    val audio: Audio? = null,
    val text: Text? = null
) : SBaseObject() {
    /**
     * Repeated on each nested class because the outer NON_NULL only covers the outer class's own
     * properties.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Audio(
        val language: String? = null
    )

    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class Text(
        val language: String? = null,
        val visible: Boolean? = null,
        val kind: String? = null
    )
}
