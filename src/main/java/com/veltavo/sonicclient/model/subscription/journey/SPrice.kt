package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

/**
 * format is a plain String without d_2. Amount, period and currency are rich text and may each be
 * null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("price")
data class SPrice(
    val format: String? = null,
    @d_2("amount") val amount: SBodyRichText? = null,
    @d_2("period") val period: SBodyRichText? = null,
    @d_2("currency") val currency: SBodyRichText? = null
) : SBaseObject()
