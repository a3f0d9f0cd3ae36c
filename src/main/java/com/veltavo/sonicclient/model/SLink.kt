package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.RelationshipMeta as Expose
import com.github.jasminb.jsonapi.annotations.Type as RootName
import com.github.jasminb.jsonapi.annotations.Relationship as SerializedName

/**
 * SLink is object to hold all basic link data objects.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@RootName("link")
class SLink : SBaseObject(), SPolymorph {

    /** The name of the link.  */
    var name: String? = null

    /** The description of the link.  */
    var description: String? = null

    /** The state of the link.  */
    var state: String? = null

    /** The href of the link.  */
    var href: String? = null

    /** The title of the link.  */
    var title: String? = null

    /** The kind of link.  */
    var kind: String? = null

    /**
     * The alias of the link, which toString leaves out.
     */
    var alias: String? = null

    /** The list of images object for an link.  */
    @SerializedName("images") var images: List<SImage>? = null

    /** The meta of the linkedContent of the link.  */
    @Expose("linkedContent")var meta: Map<String, Any>? = null

    /** The isFavorite of the link.  */
    @JsonProperty("isFavorite") var isFavorite: Boolean? = null

    /** The linked content of the link.  */
    @SerializedName("linkedContent") var linkedContent: SPolymorph? = null

    /** The linked content routes of the link.  */
    @SerializedName("linkedContentRoutes") var linkedContentRoutes: List<SRoute>? = null

    /**
     * Alias and meta are left out here. Images, linkedContent and linkedContentRoutes print
     * through their own toString, so nested objects appear inside this text.
     */
    override fun toString(): String {
        return "SLink(name=$name" +
                ", description=$description" +
                ", state=$state" +
                ", href=$href" +
                ", title=$title" +
                ", kind=$kind" +
                ", isFavorite=$isFavorite" +
                ", images=$images" +
                ", linkedContent=$linkedContent" +
                ", linkedContentRoutes=$linkedContentRoutes)"
    }
}
