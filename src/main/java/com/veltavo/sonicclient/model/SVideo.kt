/*
 * Maps a JSON:API resource of type video onto mutable properties that the jsonapi converter and
 * Jackson fill during deserialisation. Unannotated fields are read from the resource's attributes.
 * Fields marked ApiField (the jsonapi Relationship annotation) are linked to other resources, such
 * as the show, channel, images and taxonomy lists. Unknown JSON keys are ignored so extra server
 * fields do not fail parsing, and most fields stay null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type as ApiEntity
import com.github.jasminb.jsonapi.annotations.Relationship as ApiField
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@ApiEntity("video")
class SVideo : SBaseObject(), SPolymorph {

    /**
     * Plain attributes, filled from the attributes object by matching property names.
     */
    var name: String? = null
    var alternateId: String? = null
    var description: String? = null
    var secondaryTitle: String? = null
    var episodeNumber: Int? = null
    var seasonNumber: Int? = null
    var videoType: String? = null

    var airDate: Date? = null
    var publishStart: Date? = null
    var publishEnd: Date? = null

    var videoResolution: Int? = null
    var broadcastType: String? = null

    var packages: List<String>? = null
    var availabilityWindows: List<SAvailabilityWindow>? = null

    var scheduleStart: Date? = null
    var scheduleEnd: Date? = null

    var materialType: String? = null
    /**
     * Non-null with a false default, so a payload without this key reads as not DRM-protected.
     */
    var drmEnabled: Boolean = false
    var clearkeyEnabled: Boolean = false
    var videoDuration: Int? = null
    var identifiers: SIdentifiers? = null

    var customAttributes: Map<String, String>? = null

    /**
     * Pins the JSON key, since Jackson would otherwise derive "nextEpisode" from the isNextEpisode
     * getter.
     */
    @JsonProperty("isNextEpisode")
    var isNextEpisode: Boolean = false

    @JsonProperty("isNew")
    var isNew: Boolean = false

    /**
     * Nullable, unlike the two flags above, so a missing value stays distinguishable from false.
     */
    @JsonProperty("isFavorite")
    var isFavorite: Boolean? = null

    var earliestPlayableStart: Date? = null

    @ApiField("contentPackages")
    var contentPackages: List<SPackage>? = null

    @ApiField("genres")
    var genres: List<SGenre>? = null

    @ApiField("tags")
    var tags: List<STag>? = null

    @ApiField("images")
    var images: List<SImage>? = null

    @ApiField("routes")
    var routes: List<SRoute>? = null
    /**
     * No ApiField annotation, so this object is read inline from the attributes rather than as a
     * linked resource.
     */
    var viewingHistory: SViewingHistory? = null
    var downloadWindow: SDownloadWindow? = null

    var geoRestrictions: SGeoRestrictions? = null

    var minimumAge: Int? = null

    /**
     * Starts as an empty list instead of null, so it can be iterated when the relationship is
     * absent.
     */
    @ApiField("contentRatings")
    var contentRatings = emptyList<SContentRating>()

    @ApiField("ratingDescriptors")
    var ratingDescriptors: List<SRatingDescriptor>? = null

    @ApiField("ratings")
    var ratings: List<SRating>? = null

    @ApiField("show")
    var show: SShow? = null

    /**
     * Self-referencing relationship; the parent is another SVideo with its own relationships.
     */
    @ApiField("parent")
    var parentVideo: SVideo? = null

    @ApiField("primaryChannel")
    var channel: SChannel? = null

    @ApiField("contentDescriptors")
    var contentDescriptors = emptyList<SContentDescriptor>()

    var playbackAllowed: Boolean? = null

    var longDescription: String? = null

    /**
     * Taxonomy objects.
     */

    @ApiField("txGenres")
    var genresTaxonomy: List<STaxonomy>? = null

    /**
     * The JSON relationship name txCategory differs from the property name categories.
     */
    @ApiField("txCategory")
    var categories: List<STaxonomy>? = null

    @ApiField("txCompetitions")
    var competitions: List<STaxonomy>? = null

    @ApiField("txLegs")
    var legs: List<STaxonomy>? = null

    @ApiField("txMagazines")
    var magazines: List<STaxonomy>? = null

    @ApiField("txBadges")
    var badges: List<STaxonomy>? = null

    @ApiField("txTeams")
    var teams: List<STaxonomy>? = null

    @ApiField("txAssetQuality")
    var assetQuality: List<STaxonomy>? = null

    @ApiField("txSports")
    var sports: List<STaxonomy>? = null

    @ApiField("txEvents")
    var events: List<STaxonomy>? = null

    @ApiField("txOlympicssport")
    var olympicsSports: List<STaxonomy>? = null

    @ApiField("txMedalTypeLabel")
    var medalTypeLabel: List<STaxonomy>? = null

    /**
     * Prints only id and name, keeping log output short for large objects.
     */
    override fun toString(): String {
        return "[ id: $id, name: $name]"
    }

    /**
     * Nested identifiers for this video, separate from SVideoIdentifiers and without its epgId and
     * originalMediaId fields.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class SIdentifiers {
        var analyticsId: String? = null
        var freewheel: String? = null
        var sourceSystemId: String? = null
    }
}
