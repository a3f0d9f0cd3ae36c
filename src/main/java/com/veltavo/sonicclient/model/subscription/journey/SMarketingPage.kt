/*
 * Models a JSON:API resource of type marketingPage. Its title, subtitle, footer, section list and
 * call-to-action list are linked resources rather than plain attributes.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unknown keys are ignored, and every link defaults to null, so a page missing any part still
 * deserializes. The subtitle relationship fills subTitle.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingPage")
data class SMarketingPage(
    @Relationship("title") val title: SMarketingPageItem? = null,
    @Relationship("subtitle") val subTitle: SMarketingPageItem? = null,
    @Relationship("sections") val sections: List<SMarketingPageSection>? = null,
    @Relationship("footer") val footer: SMarketingPageItem? = null,
    @Relationship("ctas") val ctas: List<SMarketingPageItem>? = null
) : SBaseObject()
