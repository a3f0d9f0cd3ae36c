/*
 * Models a marketingPageItem, a page entry that can link rich text, a marketing collection group
 * and a call to action, each of which is optional.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * All three links default to null, so an item may carry any mix of them, including none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingPageItem")
data class SMarketingPageItem(
    @Relationship("text") val text: SBodyRichText? = null,
    @Relationship("marketingCollectionGroup") val marketingCollectionGroup: SMarketingCollectionGroup? = null,
    @Relationship("cta") val cta: SMarketingCallToAction? = null
) : SBaseObject()
