/*
 * Holds one show's details, built from a Sonic client response by fromResponse, and lets them
 * cross process or component boundaries as a Parcelable. writeToParcel writes every field in a
 * fixed order, and ShowCreator reads them back in exactly that order with no field tags, so both
 * sequences must change together at the same position. Nullable numbers, booleans and nested
 * objects are preceded by an int presence flag (0 for null, 1 for present). Lists are written as
 * their size followed by each element. Strings and Route rely on Parcel's own null handling.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SShow as ShowModel

/**
 * Being a data class, equality and hashCode cover all constructor properties. activeVideoForShow,
 * genresTaxonomy and assetQuality are var, so they can be replaced after construction. The other
 * properties are fixed once built.
 */
data class Show(
        val id: String?,
        val alternateId: String?,
        val name: String?,
        val analyticsId: String?,
        val description: String?,
        val longDescription: String?,
        val isWebExclusive: Boolean,
        val seasonNumbers: List<Int>?,
        val videoCount: Int?,
        val episodeCount: Int?,
        val images: List<Image>,
        val primaryChannel: Channel?,
        val genres: List<Genre>,
        val tags: List<Tag>,
        val contentPackages: List<Package>,
        var activeVideoForShow: Video?,
        val route: Route?,
        val url: String?,
        val badges: List<TaxonomyNode>,
        val isFavorite: Boolean?,
        val hasNewEpisodes: Boolean,
        var genresTaxonomy: List<TaxonomyNode>,
        var assetQuality: List<TaxonomyNode>,
        val channelTags: List<TaxonomyNode>,
        val availabilityMessaging: List<TaxonomyNode>,
        val contentRatings: List<ContentRating>,
        val contentDescriptors: List<ContentDescriptor>,
        val ratings: List<Rating>,
        val ratingDescriptors: List<RatingDescriptor>
) : Parcelable {

    /**
     * Zero tells the Parcelable contract that no special contents such as file descriptors are
     * included.
     */
    override fun describeContents() = 0

    /**
     * Field order here is the wire format. Each write has a matching read at the same position in
     * ShowCreator.createFromParcel, and any mismatch shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so strings need no presence
        // flag.
        dest.writeString(id)
        dest.writeString(alternateId)
        dest.writeString(name)
        dest.writeString(analyticsId)
        dest.writeString(description)
        dest.writeString(longDescription)
        // Booleans travel as ints. The reader treats any nonzero value as true.
        dest.writeInt(if (isWebExclusive) 1 else 0)
        // A flag separates null from empty: null writes 0, an empty list writes 1,0, and [3,5]
        // writes 1,2,3,5.
        if (seasonNumbers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(seasonNumbers.size)
            for (seasonNumber in seasonNumbers) {
                dest.writeInt(seasonNumber)
            }
        }
        if (videoCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoCount)
        }
        if (episodeCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(episodeCount)
        }
        // Non-null lists carry no presence flag. An empty list writes just its size 0, and each
        // element then writes itself without its own flag.
        dest.writeInt(images.size)
        for (image in images) {
            image.writeToParcel(dest, flags)
        }
        // Presence flag guards the nested write so that a null channel is never dereferenced.
        if (primaryChannel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            primaryChannel.writeToParcel(dest, flags)
        }
        dest.writeInt(genres.size)
        for (genre in genres) {
            genre.writeToParcel(dest, flags)
        }
        dest.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(dest, flags)
        }
        dest.writeInt(contentPackages.size)
        for (pkg in contentPackages) {
            pkg.writeToParcel(dest, flags)
        }
        // Copied into a local because a mutable property cannot be smart-cast to non-null after
        // the null check.
        val activeVideo = activeVideoForShow
        if (activeVideo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            activeVideo.writeToParcel(dest, flags)
        }
        // writeParcelable records the class name and handles null itself. The reader must
        // therefore use readParcelable here rather than a CREATOR.
        dest.writeParcelable(route, flags)
        dest.writeString(url)
        dest.writeInt(badges.size)
        for (badge in badges) {
            badge.writeToParcel(dest, flags)
        }
        // Three states: null writes 0, true writes 1,1, and false writes 1,0.
        if (isFavorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFavorite) 1 else 0)
        }
        dest.writeInt(if (hasNewEpisodes) 1 else 0)
        // Read once into a local so the size written and the elements iterated come from the same
        // list reference.
        val genresTaxonomy = genresTaxonomy
        dest.writeInt(genresTaxonomy.size)
        for (genre in genresTaxonomy) {
            genre.writeToParcel(dest, flags)
        }
        val assetQuality = assetQuality
        dest.writeInt(assetQuality.size)
        for (quality in assetQuality) {
            quality.writeToParcel(dest, flags)
        }
        dest.writeInt(channelTags.size)
        for (channelTag in channelTags) {
            channelTag.writeToParcel(dest, flags)
        }
        dest.writeInt(availabilityMessaging.size)
        for (msg in availabilityMessaging) {
            msg.writeToParcel(dest, flags)
        }
        dest.writeInt(contentRatings.size)
        for (cr in contentRatings) {
            cr.writeToParcel(dest, flags)
        }
        dest.writeInt(contentDescriptors.size)
        for (desc in contentDescriptors) {
            desc.writeToParcel(dest, flags)
        }
        // Unlike the lists above, ratings and rating descriptors go through writeParcelable. Each
        // element therefore carries its class name, and the reader uses readParcelable for them.
        dest.writeInt(ratings.size)
        for (rating in ratings) {
            dest.writeParcelable(rating, flags)
        }
        dest.writeInt(ratingDescriptors.size)
        for (desc in ratingDescriptors) {
            dest.writeParcelable(desc, flags)
        }
    }

    /**
     * Rebuilds a Show by replaying writeToParcel's sequence. Flags are read before their values,
     * and sizes before their elements.
     */
    private class ShowCreator : Parcelable.Creator<Show> {

        /**
         * Needed for the casts of the ratings lists to non-null element types at construction.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Show {
            val id: String? = parcel.readString()
            val alternateId: String? = parcel.readString()
            val name: String? = parcel.readString()
            val analyticsId: String? = parcel.readString()
            val description: String? = parcel.readString()
            val longDescription: String? = parcel.readString()
            // Any nonzero int reads as true.
            val isWebExclusive: Boolean = parcel.readInt() != 0
            val seasonNumbers: MutableList<Int>?
            if (parcel.readInt() == 0) {
                seasonNumbers = null
            } else {
                val seasonNumbersSize = parcel.readInt()
                // Pre-sized to the written count, then filled by reading that many ints.
                seasonNumbers = ArrayList(seasonNumbersSize)
                for (i in 0 until seasonNumbersSize) {
                    seasonNumbers.add(parcel.readInt())
                }
            }
            // The flag is read first. The value is read only when the flag is nonzero, matching
            // the two ints written for a present value.
            val videoCount: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val episodeCount: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val imagesSize = parcel.readInt()
            val images = ArrayList<Image>(imagesSize)
            for (i in 0 until imagesSize) {
                images.add(Image.CREATOR.createFromParcel(parcel))
            }
            // A nested Channel is read through its own CREATOR only after a nonzero flag.
            val primaryChannel: Channel? = if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel)
            val genresSize = parcel.readInt()
            val genres = ArrayList<Genre>(genresSize)
            for (i in 0 until genresSize) {
                genres.add(Genre.CREATOR.createFromParcel(parcel))
            }
            val tagsSize = parcel.readInt()
            val tags = ArrayList<Tag>(tagsSize)
            for (i in 0 until tagsSize) {
                tags.add(Tag.CREATOR.createFromParcel(parcel))
            }
            val contentPackagesSize = parcel.readInt()
            val contentPackages = ArrayList<Package>(contentPackagesSize)
            for (i in 0 until contentPackagesSize) {
                contentPackages.add(Package.CREATOR.createFromParcel(parcel))
            }
            // Mirrors the presence flag written from the local copy of activeVideoForShow.
            val activeVideoForShow = if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel)
            // Show's class loader is used to resolve the Route class name recorded by
            // writeParcelable.
            val route: Route? = parcel.readParcelable(Show::class.java.classLoader)
            val url: String? = parcel.readString()
            val badgesSize = parcel.readInt()
            val badges = ArrayList<TaxonomyNode>(badgesSize)
            for (i in 0 until badgesSize) {
                badges.add(TaxonomyNode.CREATOR.createFromParcel(parcel))
            }
            // Two reads for a present value: the flag, then the boolean as an int.
            val isFavorite: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val hasNewEpisodes: Boolean = parcel.readInt() != 0
            val genresTaxonomySize = parcel.readInt()
            val genresTaxonomy = ArrayList<TaxonomyNode>(genresTaxonomySize)
            for (i in 0 until genresTaxonomySize) {
                genresTaxonomy.add(TaxonomyNode.CREATOR.createFromParcel(parcel))
            }
            val assetQualitySize = parcel.readInt()
            val assetQuality = ArrayList<TaxonomyNode>(assetQualitySize)
            for (i in 0 until assetQualitySize) {
                assetQuality.add(TaxonomyNode.CREATOR.createFromParcel(parcel))
            }
            val channelTagsSize = parcel.readInt()
            val channelTags = ArrayList<TaxonomyNode>(channelTagsSize)
            for (i in 0 until channelTagsSize) {
                channelTags.add(TaxonomyNode.CREATOR.createFromParcel(parcel))
            }
            val availabilityMessagingSize = parcel.readInt()
            val availabilityMessaging = ArrayList<TaxonomyNode>(availabilityMessagingSize)
            for (i in 0 until availabilityMessagingSize) {
                availabilityMessaging.add(TaxonomyNode.CREATOR.createFromParcel(parcel))
            }
            val contentRatingsSize = parcel.readInt()
            val contentRatings = ArrayList<ContentRating>(contentRatingsSize)
            for (i in 0 until contentRatingsSize) {
                contentRatings.add(ContentRating.CREATOR.createFromParcel(parcel))
            }
            val contentDescriptorsSize = parcel.readInt()
            val contentDescriptors = ArrayList<ContentDescriptor>(contentDescriptorsSize)
            for (i in 0 until contentDescriptorsSize) {
                contentDescriptors.add(ContentDescriptor.CREATOR.createFromParcel(parcel))
            }
            val ratingsSize = parcel.readInt()
            // readParcelable returns a nullable type, so elements are collected as Rating? and
            // cast when the Show is built.
            val ratings = ArrayList<Rating?>(ratingsSize)
            for (i in 0 until ratingsSize) {
                ratings.add(parcel.readParcelable<Rating>(Show::class.java.classLoader))
            }
            val ratingDescriptorsSize = parcel.readInt()
            val ratingDescriptors = ArrayList<RatingDescriptor?>(ratingDescriptorsSize)
            for (i in 0 until ratingDescriptorsSize) {
                ratingDescriptors.add(parcel.readParcelable<RatingDescriptor>(Show::class.java.classLoader))
            }
            // Named arguments make the mapping from the read locals to the constructor explicit,
            // independent of declaration order.
            return Show(
                    id = id,
                    alternateId = alternateId,
                    name = name,
                    analyticsId = analyticsId,
                    description = description,
                    longDescription = longDescription,
                    isWebExclusive = isWebExclusive,
                    seasonNumbers = seasonNumbers,
                    videoCount = videoCount,
                    episodeCount = episodeCount,
                    images = images,
                    primaryChannel = primaryChannel,
                    genres = genres,
                    tags = tags,
                    contentPackages = contentPackages,
                    activeVideoForShow = activeVideoForShow,
                    route = route,
                    url = url,
                    badges = badges,
                    isFavorite = isFavorite,
                    hasNewEpisodes = hasNewEpisodes,
                    genresTaxonomy = genresTaxonomy,
                    assetQuality = assetQuality,
                    channelTags = channelTags,
                    availabilityMessaging = availabilityMessaging,
                    contentRatings = contentRatings,
                    contentDescriptors = contentDescriptors,
                    ratings = ratings as List<Rating>,
                    ratingDescriptors = ratingDescriptors as List<RatingDescriptor>
            )
        }

        /**
         * Required by Parcelable.Creator; it returns an array of the requested size filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<Show?> = arrayOfNulls(size)
    }

    /**
     * Hosts both ways of obtaining a Show: conversion from a Sonic response and the Parcelable
     * CREATOR.
     */
    companion object Factory {

        /**
         * Returns null when model is null. Otherwise nested collections are converted through each
         * type's own mapper, taxonomy lists through ChannelTagMapper, and activeVideoForShow stays
         * null when the response has no active video.
         */
        fun fromResponse(model: ShowModel?) = model?.let { response ->
            Show(
                id = response.id,
                alternateId = response.alternateId,
                name = response.name,
                analyticsId = response.analyticsId,
                description = response.description,
                longDescription = response.longDescription,
                isWebExclusive = response.isWebExclusive(),
                seasonNumbers = response.seasonNumbers,
                videoCount = response.videoCount,
                episodeCount = response.episodeCount,
                images = Image.fromSonicList(response.images),
                primaryChannel = Channel.fromSonic(response.primaryChannel),
                genres = Genre.fromSonicList(response.genres),
                tags = Tag.fromSonicList(response.tags),
                contentPackages = Package.fromSonicList(response.contentPackages),
                activeVideoForShow = response.activeVideo?.let { Video.fromSonic(it) },
                route = Route.fromRoutes(response.routes),
                // the first route's url, if any
                url = response.routes?.map { it.url }?.firstOrNull(),
                badges = ChannelTagMapper.toTaxonomyNodes(response.badges),
                genresTaxonomy = ChannelTagMapper.toTaxonomyNodes(response.genresTaxonomy),
                isFavorite = response.isFavorite(),
                hasNewEpisodes = response.hasNewEpisodes,
                channelTags = ChannelTagMapper.toTaxonomyNodes(response.channelTags),
                assetQuality = ChannelTagMapper.toTaxonomyNodes(response.assetQuality),
                availabilityMessaging = ChannelTagMapper.toTaxonomyNodes(response.availabilityMessaging),
                contentRatings = ContentRating.toRatings(response.contentRatings),
                contentDescriptors = ContentDescriptor.toDescriptors(response.contentDescriptors),
                ratings = Rating.fromSonicList(response.ratings),
                ratingDescriptors = RatingDescriptor.fromSonicList(response.ratingDescriptors)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Show> = ShowCreator()
    }
}
