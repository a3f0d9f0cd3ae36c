package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * format is a plain String without Relationship. Amount, period and currency are rich text and may each be
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("price")
data class SPrice(
    val format: String? = null,
    @Relationship("amount") val amount: SBodyRichText? = null,
    @Relationship("period") val period: SBodyRichText? = null,
    @Relationship("currency") val currency: SBodyRichText? = null
) : SBaseObject()
