/*
 * Models a JSON:API "channel" resource: plain attributes map to fields, relationship entries are
 * resolved into lists of related models, and JSON keys with no matching field are skipped instead
 * of failing deserialization. The two nested classes hold small attribute groups that arrive as
 * JSON objects.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channel")
class SChannel : SBaseObject(), SPolymorph {

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SIdentifiers {
        var analyticsId: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCustomAttributes {
        var secondaryTitle: String? = null
        var facebookUrl: String? = null
        var twitterUrl: String? = null
    }

    /**
     * These three relationship lists default to empty, but routes, images and contentPackages
     * below default to null, so callers must null-check those.
     */
    @Relationship(value = "contentDescriptors")
    var contentDescriptors: List<SContentDescriptor> = emptyList()

    @Relationship(value = "txChannelTags")
    var channelTags: List<STaxonomy> = emptyList()

    @Relationship(value = "contentRatings")
    var contentRatings: List<SContentRating> = emptyList()

    var alternateId: String? = null
    var channelCode: String? = null

    var identifiers: SIdentifiers? = null
    var customAttributes: SCustomAttributes? = null
    var playbackAllowed: Boolean? = null
    @Relationship("routes")
    var routes: List<SRoute>? = null
    @Relationship("images")
    var images: List<SImage>? = null
    @Relationship("contentPackages")
    var contentPackages: List<SPackage>? = null
    var name: String? = null
    var description: String? = null
    /**
     * Pins the JSON key to isFavorite, since the setter Kotlin generates for an is-prefixed
     * property is setFavorite.
     */
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null
    var hasLiveStream: Boolean? = null
}
