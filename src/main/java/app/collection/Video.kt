/*
 * Holds one video's catalogue metadata as an immutable data class and converts it in two ways:
 * fromSVideo maps a client-side SVideo into it, and the Parcelable methods flatten and rebuild it
 * for Android IPC. writeToParcel and VideoCreator.createFromParcel share a strict positional
 * format. Each nullable value is preceded by an int flag (0 = null, 1 = present), and each list is
 * preceded by its size. The reader must consume fields in exactly the order the writer emits them.
 * A parent video is nested recursively through both fromSVideo and the parcel methods.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SVideo
import java.io.Serializable
import java.util.Date

/**
 * Most list fields are non-null, so empty rather than null marks "none". availabilityWindows and
 * customAttributes are the exceptions where null and empty differ. isLive defaults to a comparison
 * on videoType: `(videoType ?: "") == "LIVE"`, so a null type gives false. assetQuality is the
 * only var, so its value can change after construction.
 */
data class Video(
    val id: String?,
    val name: String?,
    val analyticsId: String?,
    val show: Show?,
    val channel: Channel?,
    val images: List<Image>,
    val publishStart: Date?,
    val publishEnd: Date?,
    val alternateId: String?,
    val videoType: String?,
    val airDate: Date?,
    val description: String?,
    val longDescription: String?,
    val contentPackages: List<Package>,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val videoDuration: Int?,
    val videoResolution: Int?,
    val minimumAge: Int?,
    val isFavorite: Boolean? = null,
    val drmEnabled: Boolean,
    val isNew: Boolean,
    val isNextEpisode: Boolean,
    val clearkeyEnabled: Boolean,
    val viewingHistory: ViewingHistory?,
    val isLive: Boolean = videoType ?: "" == "LIVE",
    val route: RouteResult,
    val broadcastType: String?,
    val materialType: String?,
    val sports: List<Taxonomy>,
    val magazines: List<Taxonomy>,
    val competitions: List<Taxonomy>,
    val events: List<Taxonomy>,
    val teams: List<Taxonomy>,
    val legs: List<Taxonomy>,
    val secondaryTitle: String?,
    val earliestPlayableStart: Date?,
    val availabilityWindows: List<AvailabilityWindow>?,
    val scheduleStart: Date? = null,
    val scheduleEnd: Date? = null,
    val contentRatings: List<ContentRating2>,
    val contentDescriptors: List<ContentDescriptor2>,
    val badges: List<Taxonomy>,
    val genresTaxonomy: List<Taxonomy>,
    val playbackAllowed: Boolean,
    val parentVideo: Video? = null,
    var assetQuality: List<Taxonomy> = emptyList(),
    val medalTypeLabel: List<Taxonomy>,
    val olympicsSports: List<Taxonomy>,
    val categories: List<Taxonomy>,
    val customAttributes: Map<String, String>? = null,
    val ratings: List<ContentRating>,
    val ratingDescriptors: List<ContentDescriptor>
) : ChannelLike, Parcelable, Serializable {

    // Elvis binds tighter than ==, so a null videoType becomes "" and yields false. The match is
    // exact and case-sensitive, so only "LISTING" returns true.
    val isListing: Boolean
        get() = videoType ?: "" == "LISTING"

    // Recomputed from the current clock on every read, so the result can change between two calls
    // on the same instance.
    val isAvailableNow: Boolean
        get() {
            // All three conditions are required. A non-listing video, or one missing either
            // schedule bound, is never reported as available.
            if (scheduleStart != null && scheduleEnd != null && isListing) {
                val now = Date()
                // Date is Comparable, so this is an inclusive range check on both ends. Now equal
                // to scheduleStart or scheduleEnd counts as available. If scheduleStart is after
                // scheduleEnd the range is empty and the result is false.
                return now in scheduleStart..scheduleEnd
            } else {
                return false
            }
        }

    // Returns 0 because no field of this class carries a file descriptor.
    override fun describeContents() = 0

    // The sequence of writes here is the wire format. Any field added, removed or reordered must
    // be changed at the same position in VideoCreator.createFromParcel, or every later read will
    // be misaligned.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(analyticsId)
        // Nested objects are written inline with their own writeToParcel, so no class name goes
        // into the parcel. The reader therefore has to call Show.CREATOR directly after seeing
        // flag 1.
        if (show == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            show.writeToParcel(out, flags)
        }
        if (channel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            channel.writeToParcel(out, flags)
        }
        // Lists are written as a count followed by the elements. An empty list writes a single 0
        // and nothing else.
        out.writeInt(images.size)
        images.forEach { it.writeToParcel(out, flags) }
        // writeSerializable accepts null, so nullable Dates need no presence flag here. The reader
        // casts the result back to Date?.
        out.writeSerializable(publishStart)
        out.writeSerializable(publishEnd)
        out.writeString(alternateId)
        out.writeString(videoType)
        out.writeSerializable(airDate)
        out.writeString(description)
        out.writeString(longDescription)
        out.writeInt(contentPackages.size)
        contentPackages.forEach { it.writeToParcel(out, flags) }
        // Nullable Ints take one or two slots. For example, seasonNumber 3 writes 1 then 3, while
        // null writes only 0.
        if (seasonNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seasonNumber)
        }
        if (episodeNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(episodeNumber)
        }
        if (videoDuration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(videoDuration)
        }
        if (videoResolution == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(videoResolution)
        }
        if (minimumAge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(minimumAge)
        }
        // isFavorite is three-state: null writes 0, true writes 1,1, and false writes 1,0. The
        // reader rebuilds it from the second int.
        if (isFavorite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFavorite) { 1 } else { 0 })
        }
        // Non-null Booleans are stored as a single int, 1 for true and 0 for false.
        out.writeInt(if (drmEnabled) { 1 } else { 0 })
        out.writeInt(if (isNew) { 1 } else { 0 })
        out.writeInt(if (isNextEpisode) { 1 } else { 0 })
        out.writeInt(if (clearkeyEnabled) { 1 } else { 0 })
        if (viewingHistory == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            viewingHistory.writeToParcel(out, flags)
        }
        // isLive is stored rather than recomputed from videoType. A value passed explicitly to the
        // constructor therefore survives the round trip even if it disagrees with the default.
        out.writeInt(if (isLive) { 1 } else { 0 })
        // Unlike the other nested objects, route goes through writeParcelable, which also records
        // its class. That is why the reader uses readParcelable with a class loader instead of a
        // CREATOR.
        out.writeParcelable(route, flags)
        out.writeString(broadcastType)
        out.writeString(materialType)
        out.writeInt(sports.size)
        sports.forEach { it.writeToParcel(out, flags) }
        out.writeInt(magazines.size)
        magazines.forEach { it.writeToParcel(out, flags) }
        out.writeInt(competitions.size)
        competitions.forEach { it.writeToParcel(out, flags) }
        out.writeInt(events.size)
        events.forEach { it.writeToParcel(out, flags) }
        out.writeInt(teams.size)
        teams.forEach { it.writeToParcel(out, flags) }
        out.writeInt(legs.size)
        legs.forEach { it.writeToParcel(out, flags) }
        out.writeString(secondaryTitle)
        out.writeSerializable(earliestPlayableStart)
        // Null and empty are kept distinct. Null writes 0, an empty list writes 1,0, and two
        // windows write 1,2 followed by both windows.
        if (availabilityWindows == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(availabilityWindows.size)
            availabilityWindows.forEach { it.writeToParcel(out, flags) }
        }
        out.writeSerializable(scheduleStart)
        out.writeSerializable(scheduleEnd)
        out.writeInt(contentRatings.size)
        contentRatings.forEach { it.writeToParcel(out, flags) }
        out.writeInt(contentDescriptors.size)
        contentDescriptors.forEach { it.writeToParcel(out, flags) }
        out.writeInt(badges.size)
        badges.forEach { it.writeToParcel(out, flags) }
        out.writeInt(genresTaxonomy.size)
        genresTaxonomy.forEach { it.writeToParcel(out, flags) }
        out.writeInt(if (playbackAllowed) { 1 } else { 0 })
        // The parent is written with this same method, so its own parentVideo is nested further.
        // The depth is limited only by how deep the chain goes.
        if (parentVideo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parentVideo.writeToParcel(out, flags)
        }
        // assetQuality is mutable, so the value parcelled is whatever it holds at the moment of
        // writing.
        out.writeInt(assetQuality.size)
        assetQuality.forEach { it.writeToParcel(out, flags) }
        out.writeInt(medalTypeLabel.size)
        medalTypeLabel.forEach { it.writeToParcel(out, flags) }
        out.writeInt(olympicsSports.size)
        olympicsSports.forEach { it.writeToParcel(out, flags) }
        out.writeInt(categories.size)
        categories.forEach { it.writeToParcel(out, flags) }
        // Each map entry is written as a key string then a value string. The pair order follows
        // the map's entry iteration, and the reader re-inserts the pairs in that same order.
        if (customAttributes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(customAttributes.size)
            customAttributes.entries.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        // Each element goes through writeParcelable, so each one carries its class name. The
        // reader must use readParcelable per element, not a CREATOR loop.
        out.writeInt(ratings.size)
        ratings.forEach { out.writeParcelable(it, flags) }
        out.writeInt(ratingDescriptors.size)
        ratingDescriptors.forEach { out.writeParcelable(it, flags) }
    }

    // Mirrors writeToParcel step by step and collects each field into a local before calling the
    // constructor. The suppressed warnings come from the unchecked casts on customAttributes and
    // on the rating lists.
    class VideoCreator : Parcelable.Creator<Video> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Video {
            val id = parcel.readString()
            val name = parcel.readString()
            val analyticsId = parcel.readString()
            // Only a flag of exactly 0 means null; any other value causes the nested object to be
            // read.
            val show = if (parcel.readInt() == 0) {
                null
            } else {
                Show.CREATOR.createFromParcel(parcel)
            }
            val channel = if (parcel.readInt() == 0) {
                null
            } else {
                Channel.CREATOR.createFromParcel(parcel)
            }
            val images = mutableListOf<Image>()
            val imagesSize = parcel.readInt()
            // The ranges start at 1, so a size of 0 gives the empty range 1..0 and reads nothing.
            // That keeps an empty list aligned with the single 0 the writer emitted.
            for (i in 1..imagesSize) {
                images.add(Image.CREATOR.createFromParcel(parcel))
            }
            // readSerializable returns null when null was written, and the cast to Date? lets that
            // null through.
            val publishStart = parcel.readSerializable() as Date?
            val publishEnd = parcel.readSerializable() as Date?
            val alternateId = parcel.readString()
            val videoType = parcel.readString()
            val airDate = parcel.readSerializable() as Date?
            val description = parcel.readString()
            val longDescription = parcel.readString()
            val contentPackages = mutableListOf<Package>()
            val contentPackagesSize = parcel.readInt()
            for(i in 1..contentPackagesSize) {
                contentPackages.add(Package.CREATOR.createFromParcel(parcel))
            }
            // The flag is read first and the value only when the flag is non-zero, matching the
            // one-or-two-slot layout on the write side.
            val seasonNumber = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val episodeNumber = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val videoDuration = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val videoResolution = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val minimumAge = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            // The outer int decides null; the inner int decides true or false, with any non-zero
            // value meaning true.
            val isFavorite = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val drmEnabled = parcel.readInt() != 0
            val isNew = parcel.readInt() != 0
            val isNextEpisode = parcel.readInt() != 0
            val clearkeyEnabled = parcel.readInt() != 0
            val viewingHistory = if (parcel.readInt() == 0) {
                null
            } else {
                ViewingHistory.CREATOR.createFromParcel(parcel)
            }
            // Read here and passed positionally to the constructor, this overrides the
            // videoType-based default.
            val isLive = parcel.readInt() != 0
            // Video's class loader is used to resolve the RouteResult class name written by
            // writeParcelable. The result is nullable and is forced non-null with !! when the
            // constructor is called.
            val route = parcel.readParcelable<RouteResult>(Video::class.java.classLoader)
            val broadcastType = parcel.readString()
            val materialType = parcel.readString()
            val sports = mutableListOf<Taxonomy>()
            val sportsSize = parcel.readInt()
            for(i in 1..sportsSize) { sports.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val magazines = mutableListOf<Taxonomy>()
            val magazinesSize = parcel.readInt()
            for(i in 1..magazinesSize) { magazines.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val competitions = mutableListOf<Taxonomy>()
            val competitionsSize = parcel.readInt()
            for(i in 1..competitionsSize) { competitions.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val events = mutableListOf<Taxonomy>()
            val eventsSize = parcel.readInt()
            for(i in 1..eventsSize) { events.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val teams = mutableListOf<Taxonomy>()
            val teamsSize = parcel.readInt()
            for(i in 1..teamsSize) { teams.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val legs = mutableListOf<Taxonomy>()
            val legsSize = parcel.readInt()
            for(i in 1..legsSize) { legs.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val secondaryTitle = parcel.readString()
            val earliestPlayableStart = parcel.readSerializable() as Date?
            val availabilityWindows = if (parcel.readInt() == 0) {
                null
            } else {
                val awList = mutableListOf<AvailabilityWindow>()
                val awListSize = parcel.readInt()
                for(i in 1..awListSize) { awList.add(AvailabilityWindow.CREATOR.createFromParcel(parcel)) }
                awList
            }
            val scheduleStart = parcel.readSerializable() as Date?
            val scheduleEnd = parcel.readSerializable() as Date?
            val contentRatings = mutableListOf<ContentRating2>()
            val contentRatingsSize = parcel.readInt()
            for(i in 1..contentRatingsSize) { contentRatings.add(ContentRating2.CREATOR.createFromParcel(parcel)) }
            val contentDescriptors = mutableListOf<ContentDescriptor2>()
            val contentDescriptorsSize = parcel.readInt()
            for(i in 1..contentDescriptorsSize) { contentDescriptors.add(ContentDescriptor2.CREATOR.createFromParcel(parcel)) }
            val badges = mutableListOf<Taxonomy>()
            val badgesSize = parcel.readInt()
            for(i in 1..badgesSize) { badges.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val genresTaxonomy = mutableListOf<Taxonomy>()
            val genresTaxonomySize = parcel.readInt()
            for(i in 1..genresTaxonomySize) { genresTaxonomy.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val playbackAllowed = parcel.readInt() != 0
            // Recurses through the same creator, so a parent chain is rebuilt to whatever depth
            // was written.
            val parentVideo = if (parcel.readInt() == 0) {
                null
            } else { Video.CREATOR.createFromParcel(parcel) }
            val assetQuality = mutableListOf<Taxonomy>()
            val assetQualitySize = parcel.readInt()
            for(i in 1..assetQualitySize) { assetQuality.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val medalTypeLabel = mutableListOf<Taxonomy>()
            val medalTypeLabelSize = parcel.readInt()
            for(i in 1..medalTypeLabelSize) { medalTypeLabel.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val olympicsSports = mutableListOf<Taxonomy>()
            val olympicsSportsSize = parcel.readInt()
            for(i in 1..olympicsSportsSize) { olympicsSports.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val categories = mutableListOf<Taxonomy>()
            val categoriesSize = parcel.readInt()
            for(i in 1..categoriesSize) { categories.add(Taxonomy.CREATOR.createFromParcel(parcel)) }
            val customAttributes = if (parcel.readInt() == 0) {
                null
            } else {
                // readString returns String?, so the map is built with nullable types and then
                // cast unchecked to Map<String, String>. If a key repeated, the later value would
                // replace the earlier one.
                val mutableMap = mutableMapOf<String?, String?>()
                val customAttributesSize = parcel.readInt()
                for(i in 1..customAttributesSize) {
                    mutableMap[parcel.readString()] = parcel.readString()
                }
                mutableMap as Map<String, String>
            }
            // Ratings and descriptors are written with writeParcelable, so they are read back the same way
            val ratings = mutableListOf<ContentRating?>()
            val ratingsSize = parcel.readInt()
            // readParcelable yields nullable elements. The lists are typed nullable here and cast
            // unchecked to non-null element types when passed to the constructor.
            for(i in 1..ratingsSize) { ratings.add(parcel.readParcelable(Video::class.java.classLoader)) }
            val ratingDescriptors = mutableListOf<ContentDescriptor?>()
            val ratingDescriptorsSize = parcel.readInt()
            for(i in 1..ratingDescriptorsSize) { ratingDescriptors.add(parcel.readParcelable(Video::class.java.classLoader)) }
            // Arguments are positional, so their order must match the primary constructor's
            // parameter order exactly; a swap between same-typed neighbours would compile but
            // mislabel data.
            return Video(
                id,
                name,
                analyticsId,
                show,
                channel,
                images,
                publishStart,
                publishEnd,
                alternateId,
                videoType,
                airDate,
                description,
                longDescription,
                contentPackages,
                seasonNumber,
                episodeNumber,
                videoDuration,
                videoResolution,
                minimumAge,
                isFavorite,
                drmEnabled,
                isNew,
                isNextEpisode,
                clearkeyEnabled,
                viewingHistory,
                isLive,
                route!!,
                broadcastType,
                materialType,
                sports,
                magazines,
                competitions,
                events,
                teams,
                legs,
                secondaryTitle,
                earliestPlayableStart,
                availabilityWindows,
                scheduleStart,
                scheduleEnd,
                contentRatings,
                contentDescriptors,
                badges,
                genresTaxonomy,
                playbackAllowed,
                parentVideo,
                assetQuality,
                medalTypeLabel,
                olympicsSports,
                categories,
                customAttributes,
                ratings as List<ContentRating>,
                ratingDescriptors as List<ContentDescriptor>
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<Video?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR = VideoCreator()

        /**
         * isLive is not passed, so it is derived from videoType by the constructor default. A
         * missing identifiers object or analyticsId becomes "", and a null playbackAllowed becomes
         * false. Nested models go through their own conversion helpers, and taxonomy lists through
         * asTaxonomies.
         */
        fun fromSVideo(sVideo: SVideo): Video {
            return Video(
                id = sVideo.id,
                name = sVideo.name,
                analyticsId = sVideo.identifiers?.analyticsId ?: "",
                show = Show.fromSonicShow(sVideo.show),
                channel = Channel.fromSonic(sVideo.channel),
                images = Image.fromSonicList(sVideo.images),
                publishStart = sVideo.publishStart,
                publishEnd = sVideo.publishEnd,
                alternateId = sVideo.alternateId,
                videoType = sVideo.videoType,
                airDate = sVideo.airDate,
                description = sVideo.description,
                longDescription = sVideo.longDescription,
                contentPackages = Package.fromSonicPackages(sVideo.contentPackages),
                seasonNumber = sVideo.seasonNumber,
                episodeNumber = sVideo.episodeNumber,
                videoDuration = sVideo.videoDuration,
                videoResolution = sVideo.videoResolution,
                minimumAge = sVideo.minimumAge,
                isFavorite = sVideo.isFavorite,
                drmEnabled = sVideo.drmEnabled,
                isNew = sVideo.isNew,
                isNextEpisode = sVideo.isNextEpisode,
                clearkeyEnabled = sVideo.clearkeyEnabled,
                viewingHistory = ViewingHistory.fromSonic(sVideo.viewingHistory),
                route = RouteResult.fromRoutes(sVideo.routes),
                broadcastType = sVideo.broadcastType,
                materialType = sVideo.materialType,
                sports = sVideo.sports.asTaxonomies(),
                magazines = sVideo.magazines.asTaxonomies(),
                competitions = sVideo.competitions.asTaxonomies(),
                events = sVideo.events.asTaxonomies(),
                teams = sVideo.teams.asTaxonomies(),
                legs = sVideo.legs.asTaxonomies(),
                secondaryTitle = sVideo.secondaryTitle,
                earliestPlayableStart = sVideo.earliestPlayableStart,
                availabilityWindows = AvailabilityWindow.fromSonicList(sVideo.availabilityWindows),
                scheduleStart = sVideo.scheduleStart,
                scheduleEnd = sVideo.scheduleEnd,
                contentRatings = ContentRating2.fromModels(sVideo.contentRatings),
                contentDescriptors = ContentDescriptor2.fromModels(sVideo.contentDescriptors),
                badges = sVideo.badges.asTaxonomies(),
                customAttributes = sVideo.customAttributes,
                genresTaxonomy = sVideo.genresTaxonomy.asTaxonomies(),
                assetQuality = sVideo.assetQuality.asTaxonomies(),
                playbackAllowed = sVideo.playbackAllowed ?: false,
                parentVideo = fromNullable(sVideo.parentVideo),
                medalTypeLabel = sVideo.medalTypeLabel.asTaxonomies(),
                olympicsSports = sVideo.olympicsSports.asTaxonomies(),
                categories = sVideo.categories.asTaxonomies(),
                ratings = ContentRating.mapRatings(sVideo.ratings),
                ratingDescriptors = ContentDescriptor.mapDescriptors(sVideo.ratingDescriptors)
            )
        }

        /**
         * Returns null for a null input; otherwise it converts through fromSVideo, which calls
         * back here for that video's own parent.
         */
        private fun fromNullable(sVideo: SVideo?): Video? {
            return if(sVideo != null) { Video.fromSVideo(sVideo) } else { null }
        }
    }
}
