package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

/**
 * Unknown keys are ignored and every field defaults to null, so a partial page still deserializes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("marketingPage")
data class SMarketingPage(
    @d_2("title") val title: SMarketingPageItem? = null,
    @d_2("subtitle") val subTitle: SMarketingPageItem? = null,
    @d_2("sections") val sections: List<SMarketingPageSection>? = null,
    @d_2("footer") val footer: SMarketingPageItem? = null,
    @d_2("ctas") val ctas: List<SMarketingPageItem>? = null
) : SBaseObject()
