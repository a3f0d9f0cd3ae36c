package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import yi.d_2
import yi.g_2

/**
 * A missing items key leaves null, not an empty list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("marketingPageSection")
data class SMarketingPageSection(
    @d_2("items") val items: List<SMarketingPageItem>? = null
) : SBaseObject()
