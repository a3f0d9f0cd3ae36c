package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Unlike page, path and canonical carry no Relationship name. All three default to null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("marketingRoute")
data class SMarketingRoute(
    val path: String? = null,
    val canonical: Boolean? = null,
    @Relationship("page") val page: SMarketingPage? = null
) : SBaseObject()
