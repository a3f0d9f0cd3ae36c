/*
 * Maps a marketingCallToAction JSON:API resource whose text, variant and code are plain string
 * attributes, each null when absent, with unknown attributes skipped during deserialization.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("marketingCallToAction")
data class SMarketingCallToAction(
    val text: String? = null,
    val variant: String? = null,
    val code: String? = null
) : SBaseObject()
