package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SPricePlan
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

/**
 * analyticsData alone lacks a d_2 name. Every field defaults to null and unknown keys are ignored,
 * so callers must null-check each part.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("planCard")
data class SPlanCard (
    val analyticsData: SAnalyticsData? = null,
    @d_2("productName") val productName: SBodyRichText? = null,
    @d_2("price") val price: SPrice? = null,
    @d_2("promotionText") val promotionText: SBodyRichText? = null,
    @d_2("freeTrialText") val freeTrialText: SBodyRichText? = null,
    @d_2("legalText") val legalText: SBodyRichText? = null,
    @d_2("productAttributes") val productAttributes: List<SProductAttributes>? = null,
    @d_2("pricePlan") val pricePlan : SPricePlan? = null
) : SBaseObject()
