/*
 * Models a JSON:API "collection" resource whose pagination and recommendations live in the
 * resource's meta object. The two pass-through properties at the end read and write that meta, so
 * callers need not reach into it. Items, referrers, brand logos, a context link and a nested
 * selector collection come from relationships.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.RelType as RelationshipType
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("collection")
class SCollection : SCollectionBase(), SPolymorph {
    @Meta
    var collectionMeta: SCollectionMeta? = null

    /**
     * Set by the client when the collection was requested as a list; not part of the payload.
     */
    @com.fasterxml.jackson.annotation.JsonIgnore
    var isListCollection: Boolean = false

    @Relationship("items")
    var items: List<SCollectionItem>? = null

    /**
     * Filled from the referrers relationship with its related link type, separately from items.
     */
    @Relationship(value = "referrers", relType = RelationshipType.RELATED)
    var data: List<SCollectionItem>? = null

    /**
     * Client code can read this logo but not replace it; only deserialization fills it.
     */
    @Relationship(value = "cmpBrandLogoMobile")
    var cmpBrandLogoMobile: SImage? = null
        private set

    @Relationship(value = "cmpBrandLogoCTV")
    var cmpBrandLogoCTV: SImage? = null
        private set

    @Relationship(value = "cmpContextLink")
    var link: SLink? = null

    @Relationship(value = "cmpContextNetworkSelector")
    var selector: SCollection? = null

    var name: String? = null
    var title: String? = null
    var description: String? = null
    var pageMetadataDescription: String? = null
    var async: Boolean? = null
    var state: String? = null
    var kind: String? = null
    var component: SComponent? = null
    var listCollection: Boolean? = null
    var alias: String? = null

    /**
     * When collectionMeta is null, the getter returns null and the setter drops the value without
     * error. When meta is present, each get builds a fresh SPagination.
     */
    var pagination: SPagination? //Pass through to SCollectionMeta
        get() {
            return this.collectionMeta?.pagination
        }

        set(value) {
            this.collectionMeta?.pagination = value
        }

    var recommendations: SCollectionRecommendations? //Pass through to SCollectionMeta
        get() = this.collectionMeta?.recommendations
        set(value) { collectionMeta?.recommendations = value }
}
