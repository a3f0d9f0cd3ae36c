package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

/**
 * Unlike page, path and canonical carry no d_2 name. All three default to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("marketingRoute")
data class SMarketingRoute(
    val path: String? = null,
    val canonical: Boolean? = null,
    @d_2("page") val page: SMarketingPage? = null
) : SBaseObject()
