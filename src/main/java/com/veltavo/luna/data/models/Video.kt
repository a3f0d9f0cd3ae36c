/*
 * Video models one video entry, built from the client library's SVideo by fromSonic and carried
 * across Android Parcels by writeToParcel and VideoCreator. fromSonic hands each nested object to
 * that type's own mapper, and it maps the parent video recursively. writeToParcel and
 * createFromParcel must handle the fields in exactly the same order. A nullable value is written
 * as a 1/0 presence int followed by its data, and a list is written as a size int followed by its
 * elements. isListing and isScheduledNow work out listing and schedule state from videoType and
 * the two schedule dates.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SVideo as ActiveVideoModel
import java.util.Date

/**
 * isLive defaults to videoType == "LIVE" only when the caller leaves it out. fromSonic leaves it
 * out, so the value is derived there, but the parcel reader passes the stored flag. assetQuality
 * is the only var, so it can be replaced after construction. As with any data class, equals and
 * copy use every constructor parameter, including the nested parentVideo.
 */
data class Video(
      val id: String?,
      val name: String?,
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
      val isLive: Boolean = videoType == "LIVE",
      val route: Route,
      val broadcastType: String?,
      val materialType: String?,
      val sports: List<TaxonomyNode>,
      val magazines: List<TaxonomyNode>,
      val competitions: List<TaxonomyNode>,
      val events: List<TaxonomyNode>,
      val legs: List<TaxonomyNode>,
      val secondaryTitle: String?,
      val earliestPlayableStart: Date?,
      val availabilityWindows: List<AvailabilityWindow>?,
      val scheduleStart: Date? = null,
      val scheduleEnd: Date? = null,
      val contentRatings: List<ContentRating>,
      val contentDescriptors: List<ContentDescriptor>,
      val badges: List<TaxonomyNode>,
      val genresTaxonomy: List<TaxonomyNode>,
      val playbackAllowed: Boolean,
      val parentVideo: Video? = null,
      var assetQuality: List<TaxonomyNode> = emptyList(),
      val medalTypeLabel: List<TaxonomyNode>,
      val olympicsSports: List<TaxonomyNode>,
      val ratings: List<Rating>,
      val ratingDescriptors: List<RatingDescriptor>): Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Video> = VideoCreator()

        /**
         * Returns null for a null input and otherwise the result of fromSonic. It is used for
         * parentVideo, so mapping follows the chain of parents until one is null.
         */
        private fun fromSonicNullable(sVideo: ActiveVideoModel?): Video? {
            sVideo?.let { return fromSonic(it) }
            return null
        }

        // isLive is left to its default, derived from the video type
        fun fromSonic(sVideo: ActiveVideoModel) = Video(
            sVideo.id,
            sVideo.name,
            Show.fromSonic(sVideo.show),
            Channel.fromSonic(sVideo.channel),
            Image.fromSonicList(sVideo.images),
            sVideo.publishStart,
            sVideo.publishEnd,
            sVideo.alternateId,
            sVideo.videoType,
            sVideo.airDate,
            sVideo.description,
            sVideo.longDescription,
            Package.fromSonicList(sVideo.contentPackages),
            sVideo.seasonNumber,
            sVideo.episodeNumber,
            sVideo.videoDuration,
            sVideo.videoResolution,
            sVideo.minimumAge,
            sVideo.favorite,
            sVideo.drmEnabled,
            sVideo.newFlag,
            sVideo.nextEpisode,
            sVideo.clearkeyEnabled,
            ViewingHistory.fromSonic(sVideo.viewingHistory),
            route = Route.fromRoutes(sVideo.routes),
            broadcastType = sVideo.broadcastType,
            materialType = sVideo.materialType,
            sports = ChannelTagMapper.toTaxonomyNodes(sVideo.sports),
            magazines = ChannelTagMapper.toTaxonomyNodes(sVideo.magazines),
            competitions = ChannelTagMapper.toTaxonomyNodes(sVideo.competitions),
            events = ChannelTagMapper.toTaxonomyNodes(sVideo.events),
            legs = ChannelTagMapper.toTaxonomyNodes(sVideo.legs),
            secondaryTitle = sVideo.secondaryTitle,
            earliestPlayableStart = sVideo.earliestPlayableStart,
            availabilityWindows = AvailabilityWindow.fromSonicList(sVideo.availabilityWindows),
            scheduleStart = sVideo.scheduleStart,
            scheduleEnd = sVideo.scheduleEnd,
            contentRatings = ContentRating.toRatings(sVideo.contentRatings),
            contentDescriptors = ContentDescriptor.toDescriptors(sVideo.contentDescriptors),
            badges = ChannelTagMapper.toTaxonomyNodes(sVideo.badges),
            genresTaxonomy = ChannelTagMapper.toTaxonomyNodes(sVideo.genresTaxonomy),
            playbackAllowed = sVideo.playbackAllowed ?: false,
            parentVideo = fromSonicNullable(sVideo.parentVideo),
            assetQuality = ChannelTagMapper.toTaxonomyNodes(sVideo.assetQuality),
            medalTypeLabel = ChannelTagMapper.toTaxonomyNodes(sVideo.medalTypeLabel),
            olympicsSports = ChannelTagMapper.toTaxonomyNodes(sVideo.olympicsSports),
            ratings = Rating.fromSonicList(sVideo.ratings),
            ratingDescriptors = RatingDescriptor.fromSonicList(sVideo.ratingDescriptors)
        )
    }
    // Exact, case-sensitive string comparison. A null videoType gives false.
    val isListing get() = videoType == "LISTING"

    // True only for a listing whose scheduleStart and scheduleEnd are both set, with both bounds
    // inclusive. For example, with a start of 10:00 and an end of 11:00, a now of exactly 11:00
    // gives true, and one millisecond later gives false.
    fun isScheduledNow(): Boolean {
        val start = scheduleStart ?: return false
        val end = scheduleEnd ?: return false
        if (!isListing) return false
        // Reads the device clock on every call, so the result can change between two calls on the
        // same object.
        val now = Date()
        return now >= start && now <= end
    }

    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents() = 0
    // Every write here has a matching read in createFromParcel at the same position. Adding,
    // removing or reordering a field on one side only shifts every later read and corrupts the
    // rest of the object.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // Presence flag: 1 followed by the show's own data, or a lone 0 when the show is null. The
        // reader checks this flag before it calls Show.CREATOR.
        if (show != null) {
            out.writeInt(1)
            show.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (channel != null) {
            out.writeInt(1)
            channel.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // The count goes first so the reader knows how many Image records to read back.
        out.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(out, flags)
        }
        // Dates go through writeSerializable, which accepts null. The reader casts the result back
        // to Date?.
        out.writeSerializable(publishStart)
        out.writeSerializable(publishEnd)
        out.writeString(alternateId)
        out.writeString(videoType)
        out.writeSerializable(airDate)
        out.writeString(description)
        out.writeString(longDescription)
        out.writeInt(contentPackages.size)
        for (contentPackage in contentPackages) {
            contentPackage.writeToParcel(out, flags)
        }
        // A nullable Int takes two ints when present (1, then the value) and one int when absent
        // (0). The reader must check the flag before it reads a value.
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
        // A nullable Boolean is stored as three possible states: true becomes 1,1, false becomes
        // 1,0 and null becomes 0.
        if (isFavorite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFavorite) 1 else 0)
        }
        // Non-null booleans take a single int, 1 for true and 0 for false.
        out.writeInt(if (drmEnabled) 1 else 0)
        out.writeInt(if (isNew) 1 else 0)
        out.writeInt(if (isNextEpisode) 1 else 0)
        out.writeInt(if (clearkeyEnabled) 1 else 0)
        if (viewingHistory != null) {
            out.writeInt(1)
            viewingHistory.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        // isLive is stored explicitly, so a restored Video keeps this value even if it no longer
        // matches videoType.
        out.writeInt(if (isLive) 1 else 0)
        // Unlike the inline nested writes, writeParcelable also records the class, so the reader
        // must use readParcelable with a class loader.
        out.writeParcelable(route, flags)
        out.writeString(broadcastType)
        out.writeString(materialType)
        // Five taxonomy lists in this order, each as a size followed by its nodes. On the reading
        // side, the local readTaxonomy helper reads them back.
        out.writeInt(sports.size)
        for (node in sports) node.writeToParcel(out, flags)
        out.writeInt(magazines.size)
        for (node in magazines) node.writeToParcel(out, flags)
        out.writeInt(competitions.size)
        for (node in competitions) node.writeToParcel(out, flags)
        out.writeInt(events.size)
        for (node in events) node.writeToParcel(out, flags)
        out.writeInt(legs.size)
        for (node in legs) node.writeToParcel(out, flags)
        out.writeString(secondaryTitle)
        out.writeSerializable(earliestPlayableStart)
        // The flag lets the reader tell a null list from an empty one. Null is written as 0, an
        // empty list as 1,0, and two windows as 1,2 followed by both windows.
        if (availabilityWindows != null) {
            out.writeInt(1)
            out.writeInt(availabilityWindows.size)
            for (window in availabilityWindows) {
                window.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
        out.writeSerializable(scheduleStart)
        out.writeSerializable(scheduleEnd)
        out.writeInt(contentRatings.size)
        for (rating in contentRatings) rating.writeToParcel(out, flags)
        out.writeInt(contentDescriptors.size)
        for (desc in contentDescriptors) desc.writeToParcel(out, flags)
        out.writeInt(badges.size)
        for (node in badges) node.writeToParcel(out, flags)
        out.writeInt(genresTaxonomy.size)
        for (node in genresTaxonomy) node.writeToParcel(out, flags)
        out.writeInt(if (playbackAllowed) 1 else 0)
        // The parent is written in full by a recursive call, and the reader rebuilds it through
        // Video.CREATOR.
        if (parentVideo != null) {
            out.writeInt(1)
            parentVideo.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeInt(assetQuality.size)
        for (node in assetQuality) node.writeToParcel(out, flags)
        out.writeInt(medalTypeLabel.size)
        for (node in medalTypeLabel) node.writeToParcel(out, flags)
        out.writeInt(olympicsSports.size)
        for (node in olympicsSports) node.writeToParcel(out, flags)
        out.writeInt(ratings.size)
        // Ratings and rating descriptors use writeParcelable for each element, unlike the taxonomy
        // nodes written inline above, so each element also carries its class.
        for (r in ratings) out.writeParcelable(r, flags)
        out.writeInt(ratingDescriptors.size)
        for (rd in ratingDescriptors) out.writeParcelable(rd, flags)
    }

    // Private to Video; it is reachable only through the CREATOR field.
    private class VideoCreator: Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            val videoId = parcel.readString()
            val title = parcel.readString()
            // The presence flag is consumed first. If it is 0, nothing more belongs to this field.
            val show = if (parcel.readInt() == 0) null else Show.CREATOR.createFromParcel(parcel)
            val channel = if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel)
            val imagesSize = parcel.readInt()
            val images = mutableListOf<Image>()
            for (i in 0 until imagesSize) images.add(Image.CREATOR.createFromParcel(parcel))
            val publishStart = parcel.readSerializable() as Date?
            val publishEnd = parcel.readSerializable() as Date?
            val alternateId = parcel.readString()
            val videoType = parcel.readString()
            val airDate = parcel.readSerializable() as Date?
            val description = parcel.readString()
            val longDescription = parcel.readString()
            val contentPackagesSize = parcel.readInt()
            val contentPackages = mutableListOf<Package>()
            for (i in 0 until contentPackagesSize) contentPackages.add(Package.CREATOR.createFromParcel(parcel))
            // A flag of 0 means null and no value follows. Otherwise the next int is the value.
            val seasonNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            val episodeNumber = if (parcel.readInt() == 0) null else parcel.readInt()
            val videoDuration = if (parcel.readInt() == 0) null else parcel.readInt()
            val videoResolution = if (parcel.readInt() == 0) null else parcel.readInt()
            val minimumAge = if (parcel.readInt() == 0) null else parcel.readInt()
            // A flag of 0 gives null. Otherwise the next int decides the value: any nonzero int
            // gives true.
            val favorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val drmEnabled = parcel.readInt() != 0
            val newFlag = parcel.readInt() != 0
            val nextEpisode = parcel.readInt() != 0
            val clearkeyEnabled = parcel.readInt() != 0
            val viewingHistory = if (parcel.readInt() == 0) null else ViewingHistory.CREATOR.createFromParcel(parcel)
            // The stored flag is passed into the constructor, so the videoType == "LIVE" default
            // is not applied on restore.
            val live = parcel.readInt() != 0
            // route is non-nullable in the constructor. The !! throws NullPointerException if
            // readParcelable returns null.
            val route = parcel.readParcelable<Route>(Video::class.java.classLoader)!!
            val broadcastType = parcel.readString()
            val materialType = parcel.readString()

            // A local helper that uses the enclosing parcel: it reads a count and then exactly
            // that many TaxonomyNode records. Because each call moves the parcel's read position
            // forward, the calls must follow the writer's list order.
            fun readTaxonomy(): List<TaxonomyNode> {
                val count = parcel.readInt()
                return (0 until count).map { TaxonomyNode.CREATOR.createFromParcel(parcel) }
            }
            // Same order as the writer: sports, magazines, competitions, events, legs.
            val sports = readTaxonomy()
            val magazines = readTaxonomy()
            val competitions = readTaxonomy()
            val events = readTaxonomy()
            val legs = readTaxonomy()
            val secondaryTitle = parcel.readString()
            val earliestPlayableStart = parcel.readSerializable() as Date?
            val hasAvailabilityWindows = parcel.readInt()
            // A flag of 0 gives null. Otherwise a count follows, so a stored empty list comes back
            // as an empty list, not null.
            val availabilityWindows = if (hasAvailabilityWindows == 0) null
            else {
                val awCount = parcel.readInt()
                (0 until awCount).map { AvailabilityWindow.CREATOR.createFromParcel(parcel) }
            }
            val scheduleStart = parcel.readSerializable() as Date?
            val scheduleEnd = parcel.readSerializable() as Date?
            val contentRatingsSize = parcel.readInt()
            // Each element reads its own data inline, matching the writer, which calls
            // writeToParcel on each rating.
            val contentRatings = (0 until contentRatingsSize).map { ContentRating.CREATOR.createFromParcel(parcel) }
            val descriptorsSize = parcel.readInt()
            val contentDescriptors = (0 until descriptorsSize).map { ContentDescriptor.CREATOR.createFromParcel(parcel) }
            // badges and genresTaxonomy come after the content descriptors, the same place the
            // writer puts them.
            val badges = readTaxonomy()
            val genresTaxonomy = readTaxonomy()
            val playbackAllowed = parcel.readInt() != 0
            // Reads the parent recursively, which consumes the whole nested record before
            // assetQuality is read.
            val parentVideo = if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel)
            val assetQuality = readTaxonomy()
            val medalTypeLabel = readTaxonomy()
            val olympicsSports = readTaxonomy()
            val ratingsCount = parcel.readInt()
            // readParcelable gives nullable elements. The cast relabels the list as List<Rating>
            // without checking any element.
            @Suppress("UNCHECKED_CAST")
            val ratings = (0 until ratingsCount).map { parcel.readParcelable<Rating>(Video::class.java.classLoader) } as List<Rating>
            val ratingDescCount = parcel.readInt()
            @Suppress("UNCHECKED_CAST")
            val ratingDescriptors = (0 until ratingDescCount).map { parcel.readParcelable<RatingDescriptor>(Video::class.java.classLoader) } as List<RatingDescriptor>

            // Arguments are positional, so their order must match the constructor's parameters
            // exactly. live fills the isLive slot, and favorite fills isFavorite.
            return Video(
                videoId, title, show, channel, images,
                publishStart, publishEnd, alternateId, videoType, airDate,
                description, longDescription, contentPackages,
                seasonNumber, episodeNumber, videoDuration,
                videoResolution, minimumAge, favorite, drmEnabled,
                newFlag, nextEpisode, clearkeyEnabled,
                viewingHistory, live, route, broadcastType, materialType,
                sports, magazines, competitions, events, legs, secondaryTitle,
                earliestPlayableStart, availabilityWindows,
                scheduleStart, scheduleEnd,
                contentRatings, contentDescriptors,
                badges, genresTaxonomy,
                playbackAllowed, parentVideo,
                assetQuality, medalTypeLabel, olympicsSports,
                ratings, ratingDescriptors
            )
        }
        /**
         * Required by Parcelable.Creator. It returns an array of the requested size with every
         * slot null.
         */
        override fun newArray(size: Int): Array<out Video?> { return arrayOfNulls(size) }
    }
}
