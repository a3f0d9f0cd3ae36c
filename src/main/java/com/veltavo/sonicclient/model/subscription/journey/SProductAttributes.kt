/*
 * Deserializes a JSON:API resource of type productAttribute into a kind string and rich text,
 * ignoring unknown fields.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as SJsonProperty
import com.github.jasminb.jsonapi.annotations.Type as SJsonRootName

@JsonIgnoreProperties(ignoreUnknown = true)
@SJsonRootName("productAttribute")
data class SProductAttributes(
    val kind: String? = null,
    @field:SJsonProperty("text")
    val text: SBodyRichText? = null
) : SBaseObject()
