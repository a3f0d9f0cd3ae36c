package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

/**
 * A missing items key leaves null, not an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("marketingPageSection")
data class SMarketingPageSection(
    @d_2("items") val items: List<SMarketingPageItem>? = null
) : SBaseObject()
