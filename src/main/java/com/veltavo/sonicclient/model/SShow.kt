package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship as d_2
import com.github.jasminb.jsonapi.annotations.Type as g_2

@JsonIgnoreProperties(ignoreUnknown = true)
@g_2("show")
class SShow: SBaseObject(), SPolymorph {

    var name: String? = null
    var alternateId: String? = null
    var videoCount: Int? = null
    var episodeCount: Int? = null
    var activeVideo: SVideo? = null
    var description: String? = null
    var seasonNumbers: List<Int>? = null
    @d_2("images") var images: List<SImage>? = null
    @d_2("primaryChannel") var primaryChannel: SChannel? = null
    var collections: SCollections? = null
    var hasNewEpisodes: Boolean = false
    var availabilityWindows: List<SAvailabilityWindow>? = null
    /**
     * Nullable, so an unreported favorite state stays distinct from false.
     */
    @JsonProperty("isFavorite") var isFavorite: Boolean? = null
    var isWebExclusive: Boolean = false
    @d_2("genres") var genres: List<SGenre>? = null
    @d_2("txGenres") var genresTaxonomy: List<STaxonomy>? = null
    var longDescription: String? = null
    @d_2("txAssetQuality") var assetQuality: List<STaxonomy>? = null
    @d_2("ratings") var ratings: List<SRating>? = null
    @d_2("ratingDescriptors") var ratingDescriptors: List<SRatingDescriptor>? = null
    var universalId: String? = null
    @d_2("tags") var tags: List<STag>? = null
    @d_2("txBadges") var badges: List<STaxonomy>? = null
    @d_2("contentPackages") var contentPackages: List<SPackage>? = null
    @d_2("txAvailabilityMessaging") var availabilityMessaging: List<STaxonomy>? = null
    var analyticsId: String? = null
    var customAttributes: SCustomAttributes? = null
    @d_2("txChannelTags") var channelTags: List<STaxonomy>? = null
    var geoRestrictions: SGeoRestrictions? = null
    /**
     * Unlike the other list fields, these default to an empty list, so a freshly built show can be
     * iterated without a null check.
     */
    @d_2("contentRatings") var contentRatings: List<SContentRating> = listOf()
    @d_2("contentDescriptors") var contentDescriptors: List<SContentDescriptor> = listOf()

    @d_2("routes")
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

    /**
     * Prints only id, alternateId and name; other fields never appear here.
     */
    override fun toString(): String {
        return "[ id: $id, alternateId: $alternateId, name: $name]"
    }

    /**
     * Returns the first image whose kind equals the argument. Returns null when images is null,
     * empty or has no match. Images with a null kind never match.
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
