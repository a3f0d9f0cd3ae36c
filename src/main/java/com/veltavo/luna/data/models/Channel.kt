/*
 * Parcelable channel model, converted from the Sonic client's channel type by fromSonicChannel.
 * writeToParcel and createFromParcel share one fixed field layout. Strings are written in place,
 * and each nullable Boolean is a presence Int followed by its value. Each list is its count
 * followed by each element's own parcel data, which the reader rebuilds with that element type's
 * CREATOR. Changing a field means changing both methods in the same order.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SChannel as SonicChannel

data class Channel(
    val id: String?,
    val alternateId: String?,
    val name: String?,
    val description: String?,
    val hasLiveStream: Boolean?,
    val images: List<Image>,
    val contentPackages: List<Package>,
    val route: Route,
    val isFavorite: Boolean?,
    val playbackAllowed: Boolean?,
    val contentRatings: List<ContentRating>,
    val contentDescriptors: List<ContentDescriptor>,
    val channelTags: List<TaxonomyNode>,
    val graceNoteId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(alternateId)
        parcel.writeString(name)
        parcel.writeString(description)
        // For example, null writes just 0, false writes 1 then 0, and true writes 1 then 1. The
        // reader reads the second Int only when the first is non-zero.
        if (hasLiveStream == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasLiveStream) 1 else 0)
        }
        // Elements are written without class info, so the reader must know the element type. A
        // list of two images writes 2 followed by the two Image records.
        parcel.writeInt(images.size)
        images.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(contentPackages.size)
        contentPackages.forEach {
            it.writeToParcel(parcel, flags)
        }
        // Unlike the lists, route goes through writeParcelable, which records its class so
        // readParcelable can rebuild it with this class's loader.
        parcel.writeParcelable(route, flags)
        if (isFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFavorite) 1 else 0)
        }
        if (playbackAllowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (playbackAllowed) 1 else 0)
        }
        parcel.writeInt(contentRatings.size)
        contentRatings.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(contentDescriptors.size)
        contentDescriptors.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(channelTags.size)
        channelTags.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(graceNoteId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {

        override fun createFromParcel(parcel: Parcel): Channel {
            // Arguments read the parcel in constructor order, matching writeToParcel. For the
            // nullable Booleans, takeIf turns a 0 flag into null, so run never reads a value that
            // was not written. The !! on route and graceNoteId fails on a parcel where either one
            // is null.
            return Channel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { Package.CREATOR.createFromParcel(parcel) },
                parcel.readParcelable(Channel::class.java.classLoader)!!,
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
                List(parcel.readInt()) { ContentRating.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { ContentDescriptor.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { TaxonomyNode.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }

        /**
         * Returns null for a null source. Otherwise it maps each nested Sonic collection with its
         * model's converter, and uses an empty graceNoteId when identifiers or its analyticsId is
         * missing.
         */
        fun fromSonicChannel(sonicChannel: SonicChannel?): Channel? = sonicChannel?.run {
            Channel(
                id = id,
                alternateId = alternateId,
                name = name,
                description = description,
                hasLiveStream = hasLiveStream,
                images = Image.fromSonicImages(images),
                contentPackages = Package.fromSonicPackages(contentPackages),
                route = Route.factory.fromRoutes(routes),
                isFavorite = isFavorite(),
                playbackAllowed = playbackAllowed,
                contentRatings = ContentRating.toRatings(contentRatings),
                contentDescriptors = ContentDescriptor.toDescriptors(contentDescriptors),
                channelTags = channelTags.map(),
                graceNoteId = identifiers?.analyticsId ?: ""
            )
        }
    }
}
