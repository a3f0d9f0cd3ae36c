/*
 * Maps a marketingBadge JSON:API resource: the background color is read as a plain attribute,
 * while the text is resolved from the related resource named text rather than inline. It stays
 * null when that relationship is absent.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.github.jasminb.jsonapi.annotations.Relationship as ResourceRelationship
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("marketingBadge")
data class SMarketingBadge(
    val backgroundColor: String? = null,
    @field:ResourceRelationship("text")
    val text: SBodyRichText? = null
) : SBaseObject()
