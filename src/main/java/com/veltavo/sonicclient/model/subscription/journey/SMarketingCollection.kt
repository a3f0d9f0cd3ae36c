/*
 * Maps a marketingCollection resource where title and alias are attributes, while items and badge
 * are relationships that the JSON:API converter fills with linked SMarketingCollectionItem and
 * SMarketingBadge objects. Either stays null when its relationship is missing.
 */
package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import com.github.jasminb.jsonapi.annotations.Relationship as ResourceRelationship
import com.github.jasminb.jsonapi.annotations.Type as ResourceType

@JsonIgnoreProperties(ignoreUnknown = true)
@ResourceType("marketingCollection")
data class SMarketingCollection(
    val title: String? = null,
    val alias: String? = null,
    @field:ResourceRelationship("items") val items: List<SMarketingCollectionItem>? = null,
    @field:ResourceRelationship("badge") val badge: SMarketingBadge? = null
) : SBaseObject()
