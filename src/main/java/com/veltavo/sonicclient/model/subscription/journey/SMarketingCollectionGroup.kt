package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import jsonapi.ResourceRelationship
import jsonapi.ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("marketingCollectionGroup")
data class SMarketingCollectionGroup(
    val grouped: Boolean? = null,
    @field:ResourceRelationship("collections")
    val collections: List<SMarketingCollection>? = null,
    @field:ResourceRelationship("initiallySelectedCollection")
    val initiallySelectedCollection: SMarketingCollection? = null
) : SBaseObject()
