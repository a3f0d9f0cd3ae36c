package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SPricePlan
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * analyticsData alone lacks a Relationship name. Every field defaults to null and unknown keys are ignored,
 * so callers must null-check each part.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("planCard")
data class SPlanCard (
    val analyticsData: SAnalyticsData? = null,
    @Relationship("productName") val productName: SBodyRichText? = null,
    @Relationship("price") val price: SPrice? = null,
    @Relationship("promotionText") val promotionText: SBodyRichText? = null,
    @Relationship("freeTrialText") val freeTrialText: SBodyRichText? = null,
    @Relationship("legalText") val legalText: SBodyRichText? = null,
    @Relationship("productAttributes") val productAttributes: List<SProductAttributes>? = null,
    @Relationship("pricePlan") val pricePlan : SPricePlan? = null
) : SBaseObject()
