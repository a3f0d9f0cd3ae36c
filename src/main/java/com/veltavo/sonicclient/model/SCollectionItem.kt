/*
 * Models a JSON:API "collectionItem", one entry of a collection that points at its content through
 * one of several relationships. type() classifies the entry by which of those relationships is
 * set. Meta arrives as an untyped map.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("collectionItem")
class SCollectionItem : SCollectionBase() {
    @Relationship(value = "article")
    var article: SArticle? = null

    @Relationship(value = "channel")
    var channel: SChannel? = null

    @Relationship(value = "collection")
    var collection: SCollection? = null

    @Relationship(value = "image")
    var image: SImage? = null

    @Relationship(value = "images")
    var images: List<SImage>? = null

    @Relationship(value = "link")
    var link: SLink? = null

    @Relationship(value = "rawContent")
    var rawContent: SRawContent? = null

    @Relationship(value = "show")
    var show: SShow? = null

    @Relationship(value = "video")
    var video: SVideo? = null

    @Relationship(value = "taxonomyNode")
    var taxonomy: STaxonomy? = null

    var secondaryTitle: String? = null
    var title: String? = null
    var description: String? = null
    var publishStart: String? = null
    var publishEnd: String? = null
    @Meta
    var meta: Map<String, Any>? = null

    /**
     * Checks run in fixed order and the first non-null wins, so an item carrying both show and
     * video reports SShowItem. Image, images and taxonomy are not checked, so an item holding only
     * a taxonomy node reports SUnknownItem.
     */
    fun type(): SCollectionItemType {
        return when {
            show != null -> SCollectionItemType.SShowItem
            video != null -> SCollectionItemType.SVideoItem
            link != null -> SCollectionItemType.SLinkItem
            channel != null -> SCollectionItemType.SChannelItem
            collection != null -> SCollectionItemType.SCollection
            article != null -> SCollectionItemType.SArticle
            rawContent != null -> SCollectionItemType.SRawContent
            else -> SCollectionItemType.SUnknownItem
        }
    }
}
