/*
 * Models a show and converts it in two directions: from the client-library SShow through
 * fromSonicShow, and to and from an Android Parcel through writeToParcel, the Parcel constructor
 * and ShowCreator. Parceling is purely positional, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order, and any field that is added, removed or reordered
 * has to change identically in both. Nullable counts, season numbers, nested objects and
 * isFavorite are each preceded by a 0/1 presence int. Lists are preceded by their size.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SShow
import java.io.Serializable

/**
 * Domain model for a show.
 */
data class Show(
    val id: String?,
    val alternateId: String?,
    val name: String?,
    val analyticsId: String?,
    val universalId: String?,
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
    val route: RouteResult?,
    val url: String?,
    val badges: List<Taxonomy>,
    val isFavorite: Boolean?,
    val hasNewEpisodes: Boolean,
    var genresTaxonomy: List<Taxonomy>,
    var assetQuality: List<Taxonomy>,
    val channelTags: List<Taxonomy>,
    val availabilityMessaging: List<Taxonomy>,
    val contentRatings: List<ContentRating2>,
    val contentDescriptors: List<ContentDescriptor2>,
    val ratings: List<ContentRating>,
    val ratingDescriptors: List<ContentDescriptor>
) : ChannelLike, Parcelable, Serializable {

    companion object {
        /**
         * Returns null for a null input. Otherwise each nested object is converted by its own
         * type's factory. url comes from the first route, and is null when routes is null or
         * empty. The arguments from badges onward are named, so their order here can differ from
         * the declaration without values landing in the wrong fields.
         */
        fun fromSonicShow(sonicShow: SShow?): Show? {
            return if (sonicShow != null) {
                Show(
                    sonicShow.id,
                    sonicShow.alternateId,
                    sonicShow.name,
                    sonicShow.analyticsId,
                    sonicShow.universalId,
                    sonicShow.description,
                    sonicShow.longDescription,
                    sonicShow.isWebExclusive,
                    sonicShow.seasonNumbers,
                    sonicShow.videoCount,
                    sonicShow.episodeCount,
                    Image.fromSonicList(sonicShow.images),
                    Channel.fromSonic(sonicShow.primaryChannel),
                    Genre.fromSonicList(sonicShow.genres),
                    Tag.fromModels(sonicShow.tags),
                    Package.fromSonicPackages(sonicShow.contentPackages),
                    sonicShow.activeVideo?.let { Video.fromSVideo(it) },
                    RouteResult.fromRoutes(sonicShow.routes),
                    sonicShow.routes?.map { it.url }?.firstOrNull(),
                    badges = sonicShow.badges.asTaxonomies(),
                    genresTaxonomy = sonicShow.genresTaxonomy.asTaxonomies(),
                    isFavorite = sonicShow.isFavorite,
                    hasNewEpisodes = sonicShow.hasNewEpisodes,
                    channelTags = sonicShow.channelTags.asTaxonomies(),
                    assetQuality = sonicShow.assetQuality.asTaxonomies(),
                    availabilityMessaging = sonicShow.availabilityMessaging.asTaxonomies(),
                    contentRatings = ContentRating2.fromModels(sonicShow.contentRatings),
                    contentDescriptors = ContentDescriptor2.fromModels(sonicShow.contentDescriptors),
                    ratings = ContentRating.mapRatings(sonicShow.ratings),
                    ratingDescriptors = ContentDescriptor.mapDescriptors(sonicShow.ratingDescriptors)
                )
            } else {
                null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Show> = ShowCreator()
    }

    /**
     * Kotlin evaluates these arguments left to right, so the reads happen in the order
     * writeToParcel wrote the values. Each readInt() == 0 check consumes a presence flag before
     * the value it guards. For example, seasonNumbers [1, 3] arrives as 1, 2, 1, 3, which is the
     * flag, the size and then the items. The unchecked casts turn the List<ContentRating?> and
     * List<ContentDescriptor?> built from readParcelable into non-null lists.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else List<Int>(parcel.readInt()) { parcel.readInt() },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        List<Image>(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel),
        List<Genre>(parcel.readInt()) { Genre.CREATOR.createFromParcel(parcel) },
        List<Tag>(parcel.readInt()) { Tag.CREATOR.createFromParcel(parcel) },
        List<Package>(parcel.readInt()) { Package.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else Video.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(Show::class.java.classLoader),
        parcel.readString(),
        List<Taxonomy>(parcel.readInt()) { Taxonomy.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        List<Taxonomy>(parcel.readInt()) { Taxonomy.CREATOR.createFromParcel(parcel) },
        List<Taxonomy>(parcel.readInt()) { Taxonomy.CREATOR.createFromParcel(parcel) },
        List<Taxonomy>(parcel.readInt()) { Taxonomy.CREATOR.createFromParcel(parcel) },
        List<Taxonomy>(parcel.readInt()) { Taxonomy.CREATOR.createFromParcel(parcel) },
        List<ContentRating2>(parcel.readInt()) { ContentRating2.CREATOR.createFromParcel(parcel) },
        List<ContentDescriptor2>(parcel.readInt()) { ContentDescriptor2.CREATOR.createFromParcel(parcel) },
        List<ContentRating?>(parcel.readInt()) {
            // Reads with readParcelable to match the writeParcelable calls used for ratings. The
            // Show class loader is passed so the element class recorded in the parcel can be
            // resolved.
            parcel.readParcelable<ContentRating>(Show::class.java.classLoader)
        } as List<ContentRating>,
        List<ContentDescriptor?>(parcel.readInt()) {
            parcel.readParcelable<ContentDescriptor>(Show::class.java.classLoader)
        } as List<ContentDescriptor>
    )

    /**
     * Must stay field-for-field in step with the Parcel constructor. A single extra or missing
     * write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(alternateId)
        parcel.writeString(name)
        parcel.writeString(analyticsId)
        parcel.writeString(universalId)
        parcel.writeString(description)
        parcel.writeString(longDescription)
        // Booleans are stored as 1 or 0 ints because the constructor reads them back with
        // readInt() != 0.
        parcel.writeInt(if (isWebExclusive) 1 else 0)
        // The flag 0 marks null. The flag 1 is followed by the size and then each int.
        if (seasonNumbers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumbers.size)
            seasonNumbers.forEach { parcel.writeInt(it) }
        }
        if (videoCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoCount)
        }
        if (episodeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodeCount)
        }
        // Each element is written with its own writeToParcel and no class name, so the reader must
        // use that type's CREATOR directly.
        parcel.writeInt(images.size)
        images.forEach { it.writeToParcel(parcel, flags) }
        if (primaryChannel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            primaryChannel.writeToParcel(parcel, flags)
        }
        parcel.writeInt(genres.size)
        genres.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(tags.size)
        tags.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(contentPackages.size)
        contentPackages.forEach { it.writeToParcel(parcel, flags) }

        if (activeVideoForShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // !! is needed because activeVideoForShow is a var, so the compiler won't smart-cast
            // it after the null check.
            activeVideoForShow!!.writeToParcel(parcel, flags)
        }

        // writeParcelable records the class name and also handles a null route, which lets the
        // constructor read it back with readParcelable.
        parcel.writeParcelable(route, flags)
        parcel.writeString(url)

        parcel.writeInt(badges.size)
        badges.forEach { it.writeToParcel(parcel, flags) }

        // Encodes three states. null is written as 0, true as 1, 1 and false as 1, 0.
        if (isFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavorite) 1 else 0)
        }
        parcel.writeInt(if (hasNewEpisodes) 1 else 0)

        parcel.writeInt(genresTaxonomy.size)
        genresTaxonomy.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(assetQuality.size)
        assetQuality.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(channelTags.size)
        channelTags.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(availabilityMessaging.size)
        availabilityMessaging.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(contentRatings.size)
        contentRatings.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeInt(contentDescriptors.size)
        contentDescriptors.forEach { it.writeToParcel(parcel, flags) }

        // Unlike the lists above, each rating is written with writeParcelable, which prefixes its
        // class name. The constructor reads it with readParcelable, so both sides must change
        // together.
        parcel.writeInt(ratings.size)
        ratings.forEach { parcel.writeParcelable(it, flags) }

        parcel.writeInt(ratingDescriptors.size)
        ratingDescriptors.forEach { parcel.writeParcelable(it, flags) }
    }

    /**
     * Returns 0, meaning no file descriptors are among the parceled contents.
     */
    override fun describeContents(): Int = 0

    /**
     * Rebuilds a Show by delegating to the Parcel constructor. CREATOR holds an instance of this
     * class.
     */
    class ShowCreator : Parcelable.Creator<Show> {
        override fun createFromParcel(parcel: Parcel): Show {
            return Show(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<Show?> {
            return arrayOfNulls(size)
        }
    }
}
