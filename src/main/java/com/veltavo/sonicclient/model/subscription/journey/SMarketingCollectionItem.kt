package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import jsonapi.ResourceRelationship
import jsonapi.ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("marketingCollectionItem")
data class SMarketingCollectionItem(
    @field:ResourceRelationship("planCard") val planCard: SPlanCard? = null
) : SBaseObject()
