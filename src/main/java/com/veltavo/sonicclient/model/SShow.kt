/*
 * Models a JSON:API show resource: plain fields take attributes, fields with a relationship name
 * are filled from related resources, and unknown attributes are skipped. Nested classes hold the
 * collections and custom attribute objects. getImage reads the images relationship, so it finds
 * nothing until that list is filled.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("show")
class SShow: SBaseObject(), SPolymorph {

    var name: String? = null
    var alternateId: String? = null
    var videoCount: Int? = null
    var episodeCount: Int? = null
    var activeVideo: SVideo? = null
    var description: String? = null
    var seasonNumbers: List<Int>? = null
    @Relationship("images") var images: List<SImage>? = null
    @Relationship("primaryChannel") var primaryChannel: SChannel? = null
    var collections: SCollections? = null
    var hasNewEpisodes: Boolean = false
    var availabilityWindows: List<SAvailabilityWindow>? = null
    /**
     * The explicit name keeps the key as isFavorite whatever name Jackson would derive from the
     * accessor; null means no value was given.
     */
    @JsonProperty("isFavorite") var isFavorite: Boolean? = null
    var isWebExclusive: Boolean = false
    @Relationship("genres") var genres: List<SGenre>? = null
    /**
     * Relationship txGenres is stored under genresTaxonomy; the other tx relationships below are
     * renamed the same way, without the tx prefix.
     */
    @Relationship("txGenres") var genresTaxonomy: List<STaxonomy>? = null
    var longDescription: String? = null
    @Relationship("txAssetQuality") var assetQuality: List<STaxonomy>? = null
    @Relationship("ratings") var ratings: List<SRating>? = null
    @Relationship("ratingDescriptors") var ratingDescriptors: List<SRatingDescriptor>? = null
    var universalId: String? = null
    @Relationship("tags") var tags: List<STag>? = null
    @Relationship("txBadges") var badges: List<STaxonomy>? = null
    @Relationship("contentPackages") var contentPackages: List<SPackage>? = null
    @Relationship("txAvailabilityMessaging") var availabilityMessaging: List<STaxonomy>? = null
    var analyticsId: String? = null
    var customAttributes: SCustomAttributes? = null
    @Relationship("txChannelTags") var channelTags: List<STaxonomy>? = null
    var geoRestrictions: SGeoRestrictions? = null
    /**
     * Unlike the other relationships, these two are non-null and default to an empty list.
     */
    @Relationship("contentRatings") var contentRatings: List<SContentRating> = listOf()
    @Relationship("contentDescriptors") var contentDescriptors: List<SContentDescriptor> = listOf()

    @Relationship("routes")
    var routes: List<SRoute>? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCollections {
        var carousel: String? = null
        var promotedCarousel: String? = null
        var recommendedCarousel: String? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SCustomAttributes {
        var color : String? = null

        var secondaryTitle: String? = null
    }

    override fun toString(): String {
        return "[ id: $id, alternateId: $alternateId, name: $name]"
    }

    /**
     * Returns the first image whose kind equals the argument, in list order. It returns null when
     * images is null, empty or has no match, and an image with a null kind never matches. For
     * kinds [logo, poster, poster], getImage("poster") returns the second entry.
     */
    fun getImage(kind: String): SImage? {
        if (this.images != null) {
            for (image in this.images!!) {
                if (image.kind != null && image.kind == kind)
                    return image
            }
        }
        return null
    }
}
