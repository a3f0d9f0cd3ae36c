/*
 * Builds a channel model from the Sonic client's SChannel and moves it between Android components
 * through a Parcel. fromSonic turns nested Sonic lists and routes into app types through each
 * element type's own converter, and uses an empty string for graceNoteId when identifiers or its
 * analyticsId is null. writeToParcel and ChannelCreator.createFromParcel must stay in lockstep:
 * the same field order, a presence flag before each nullable Boolean, and a count before each
 * list. A field added or reordered on one side but not the other misaligns every later read.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SChannel
import java.io.Serializable

/**
 * Contains info about channel
 */
data class Channel(
    val id: String?,
    val alternateId: String?,
    val channelCode: String?,
    val name: String?,
    val description: String?,
    val hasLiveStream: Boolean?,
    val images: List<Image>,
    val contentPackages: List<Package>,
    val route: RouteResult,
    val isFavorite: Boolean?,
    val playbackAllowed: Boolean?,
    val contentRatings: List<ContentRating2>,
    val contentDescriptors: List<ContentDescriptor2>,
    val channelTags: List<Taxonomy>,
    val graceNoteId: String
) : ChannelLike, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = ChannelCreator()
        /**
         * Returns null only when sChannel is null. Inside run, the unqualified names resolve to
         * sChannel's properties.
         */
        fun fromSonic(sChannel: SChannel?): Channel? {
            return sChannel?.run {
                Channel(
                    id = id,
                    alternateId = alternateId,
                    channelCode = channelCode,
                    name = name,
                    description = description,
                    hasLiveStream = hasLiveStream,
                    images = Image.fromSonicList(images),
                    contentPackages = Package.fromSonicPackages(contentPackages),
                    route = RouteResult.fromRoutes(routes),
                    isFavorite = isFavorite,
                    playbackAllowed = playbackAllowed,
                    contentRatings = ContentRating2.fromModels(contentRatings),
                    contentDescriptors = ContentDescriptor2.fromModels(contentDescriptors),
                    channelTags = channelTags.asTaxonomies(),
                    graceNoteId = identifiers?.analyticsId.orEmpty()
                )
            }
        }
    }

    /**
     * Returns 0 to flag no special objects, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(alternateId)
        out.writeString(channelCode)
        out.writeString(name)
        out.writeString(description)
        // Nullable Booleans take one or two ints: null writes 0, true writes 1 then 1, false
        // writes 1 then 0.
        if (hasLiveStream == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasLiveStream) 1 else 0)
        }
        // Each list is written as its size, then each element's own writeToParcel with no class
        // name, so the reader must use that type's CREATOR directly. An empty list writes only the
        // 0.
        out.writeInt(images.size)
        images.forEach { image ->
            image.writeToParcel(out, flags)
        }
        out.writeInt(contentPackages.size)
        contentPackages.forEach { contentPackage ->
            contentPackage.writeToParcel(out, flags)
        }
        // Unlike the lists, route goes through writeParcelable, which records its class, so the
        // reader uses readParcelable with a class loader.
        out.writeParcelable(route, flags)
        if (isFavorite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFavorite) 1 else 0)
        }
        if (playbackAllowed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (playbackAllowed) 1 else 0)
        }
        out.writeInt(contentRatings.size)
        contentRatings.forEach { contentRating ->
            contentRating.writeToParcel(out, flags)
        }
        out.writeInt(contentDescriptors.size)
        contentDescriptors.forEach { contentDescriptor ->
            contentDescriptor.writeToParcel(out, flags)
        }
        out.writeInt(channelTags.size)
        channelTags.forEach { channelTag ->
            channelTag.writeToParcel(out, flags)
        }
        out.writeString(graceNoteId)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    class ChannelCreator : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            val id = parcel.readString()
            val alternateId = parcel.readString()
            val channelCode = parcel.readString()
            val name = parcel.readString()
            val description = parcel.readString()
            // The second readInt runs only when the flag is nonzero. Example: ints 1, 0 give
            // false, while a lone 0 gives null and leaves the next int as the images count.
            val hasLiveStream = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val images = mutableListOf<Image>().apply {
                // The count read first sets how many elements follow; repeat runs zero times for 0
                // or a negative count.
                repeat(parcel.readInt()) {
                    add(Image.CREATOR.createFromParcel(parcel))
                }
            }
            val contentPackages = mutableListOf<Package>().apply {
                repeat(parcel.readInt()) {
                    add(Package.CREATOR.createFromParcel(parcel))
                }
            }
            // Uses Channel's class loader to resolve the RouteResult class name stored in the
            // parcel.
            val route = parcel.readParcelable<RouteResult>(Channel::class.java.classLoader)
            val isFavorite = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val playbackAllowed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val contentRatings = mutableListOf<ContentRating2>().apply {
                repeat(parcel.readInt()) {
                    add(ContentRating2.CREATOR.createFromParcel(parcel))
                }
            }
            val contentDescriptors = mutableListOf<ContentDescriptor2>().apply {
                repeat(parcel.readInt()) {
                    add(ContentDescriptor2.CREATOR.createFromParcel(parcel))
                }
            }
            val channelTags = mutableListOf<Taxonomy>().apply {
                repeat(parcel.readInt()) {
                    add(Taxonomy.CREATOR.createFromParcel(parcel))
                }
            }
            // graceNoteId and route are always written non-null, so the !! checks below hold for
            // parcels made by writeToParcel.
            val graceNoteId = parcel.readString()
            return Channel(
                id = id,
                alternateId = alternateId,
                channelCode = channelCode,
                name = name,
                description = description,
                hasLiveStream = hasLiveStream,
                images = images,
                contentPackages = contentPackages,
                route = route!!,
                isFavorite = isFavorite,
                playbackAllowed = playbackAllowed,
                contentRatings = contentRatings,
                contentDescriptors = contentDescriptors,
                channelTags = channelTags,
                graceNoteId = graceNoteId!!,
            )
        }

        /**
         * Leaves every slot null for the caller to fill.
         */
        override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
    }
}
