/*
 * Maps a marketingCollectionGroup resource that links a list of marketing collections plus a
 * separate initiallySelectedCollection relationship, both resolved into SMarketingCollection
 * objects. The grouped flag is a nullable Boolean, so a missing value stays null rather than
 * false.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.github.jasminb.jsonapi.annotations.Relationship as ResourceRelationship
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("marketingCollectionGroup")
data class SMarketingCollectionGroup(
    val grouped: Boolean? = null,
    @field:ResourceRelationship("collections")
    val collections: List<SMarketingCollection>? = null,
    @field:ResourceRelationship("initiallySelectedCollection")
    val initiallySelectedCollection: SMarketingCollection? = null
) : SBaseObject()
