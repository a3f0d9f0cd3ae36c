/*
 * Maps a JSON:API taxonomyNode resource with kind, name and description attributes and images and
 * routes relationships; unknown keys are ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("taxonomyNode")
class STaxonomy: SBaseObject(), SPolymorph {

    var kind: String? = null
    var name: String? = null
    var alternateId: String? = null
    /**
     * The explicit key keeps the JSON name isFavorite; null means it was not given.
     */
    @JsonProperty("isFavorite") var isFavorite: Boolean? = null
    var description: String? = null
    @Relationship("images") var images: List<SImage>? = null
    @Relationship("routes") var routes: List<SRoute>? = null
}
