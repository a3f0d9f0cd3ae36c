/*
 * Maps one JSON:API pageItem, an entry that can point through relationships at a channel, image,
 * link, show, video or collection.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ModelName
import com.github.jasminb.jsonapi.annotations.RelationshipMeta as SerialAlias
import com.github.jasminb.jsonapi.annotations.Relationship as SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("pageItem")
class SPageItem : SCollectionBase() {
    @SerializedName("channel")
    var channel: SChannel? = null
    var title: String? = null
    var callToAction: String? = null
    var description: String? = null
    var region: String? = null

    @SerializedName("image")
    var image: SImage? = null

    @SerializedName("link")
    var link: SLink? = null

    @SerializedName("show")
    var show: SShow? = null

    @SerializedName("video")
    var video: SVideo? = null

    @SerializedName("collection")
    var collection: SCollection? = null

    /**
     * Holds the meta object attached to the collection relationship, read as SExperimentMeta, not
     * the collection itself, and stays null when that relationship carries no meta.
     */
    @SerialAlias("collection")
    var meta: SExperimentMeta? = null
}
