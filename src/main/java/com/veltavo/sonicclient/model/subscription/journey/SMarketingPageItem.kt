package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

/**
 * Text, collection group and call to action are each optional, so an item may carry any mix, or
 * none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("marketingPageItem")
data class SMarketingPageItem(
    @d_2("text") val text: SBodyRichText? = null,
    @d_2("marketingCollectionGroup") val marketingCollectionGroup: SMarketingCollectionGroup? = null,
    @d_2("cta") val cta: SMarketingCallToAction? = null
) : SBaseObject()
