/*
 * Maps a marketingCollectionItem resource that declares no attributes of its own, only a planCard
 * relationship resolved into an SPlanCard. The card is null when that relationship is absent from
 * the response.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.github.jasminb.jsonapi.annotations.Relationship as ResourceRelationship
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("marketingCollectionItem")
data class SMarketingCollectionItem(
    @field:ResourceRelationship("planCard") val planCard: SPlanCard? = null
) : SBaseObject()
