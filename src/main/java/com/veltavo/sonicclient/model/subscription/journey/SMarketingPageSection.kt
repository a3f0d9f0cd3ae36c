/*
 * Models a marketingPageSection resource, which groups marketingPageItem entries under its items
 * relationship.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unknown keys are ignored, and items defaults to null, so callers must check it before iterating.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingPageSection")
data class SMarketingPageSection(
    @Relationship("items") val items: List<SMarketingPageItem>? = null
) : SBaseObject()
