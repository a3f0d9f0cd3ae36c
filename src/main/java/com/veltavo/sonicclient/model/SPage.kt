/*
 * Maps a JSON:API page resource. Plain fields come from its attributes, while annotated fields are
 * filled from the named relationships and typed as route, item, image or component models.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type as ModelName
import com.github.jasminb.jsonapi.annotations.Relationship as SerializedName
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelName("page")
class SPage : SCollectionBase(), SPolymorph {

    var alias: String? = null
    var description: String? = null
    var name: String? = null
    var published: Date? = null
    var state: String? = null

    var title: String? = null

    /**
     * The routes relationship lands in a field named data.
     */
    @SerializedName("routes")
    var data: List<SRoute>? = null

    @SerializedName("items")
    var items: List<SPageItem>? = null

    var component: SComponent? = null

    var pageMetadataAuthor: String? = null
    var pageMetadataDescription: String? = null
    var pageMetadataKeywords: String? = null

    @SerializedName("background-image")
    var backgroundImage: SImage? = null

    /**
     * The private setter lets outside code read this logo but not assign it, and the same holds
     * for the mobile logo below.
     */
    @SerializedName("cmpBrandLogoCTV")
    var cmpBrandLogoCTV: SImage? = null
        private set

    @SerializedName("cmpBrandLogoMobile")
    var cmpBrandLogoMobile: SImage? = null
        private set
}
