/*
 * Turns a video's details into a flat, parcelable value that can be passed between Android
 * components. `from` builds it from a `Video`, keeping only the names of related entities, each
 * content rating as a (code, system) pair, and the route URL. `writeToParcel` and
 * `CREATOR.createFromParcel` must write and read the fields in exactly the same order, because a
 * Parcel stores no field names. Any constructor field that is added needs a matching step in both.
 */
package com.veltavo.luna.templateengine

import android.os.Parcel
import android.os.Parcelable
import app.collection.RouteResult
import app.collection.Video

/**
 * Parcelable snapshot of a video's details.
 */
data class VideoItemContext(
    val id: String,
    val name: String,
    val videoType: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val videoDuration: Int?,
    val isLive: Boolean,
    val broadcastType: String?,
    val materialType: String?,
    val sports: List<String>,
    val magazines: List<String>,
    val competitions: List<String>,
    val events: List<String>,
    val legs: List<String>,
    val secondaryTitle: String?,
    val badges: List<String>,
    val genresTaxonomy: List<String>,
    val ratings: List<Pair<String, String>> = emptyList(),
    val route: String? = null,
    val olympicsSports: List<String> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(videoType)
        // Nullable ints are written as a presence flag followed by the value
        if (seasonNumber == null) {
            // A null writes only the 0 flag, so the reader consumes one int. A season of 3 writes
            // 1 then 3, so the reader consumes two ints.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(seasonNumber)
        }
        if (episodeNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(episodeNumber)
        }
        if (videoDuration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(videoDuration)
        }
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isLive) 1 else 0)
        parcel.writeString(broadcastType)
        parcel.writeString(materialType)
        parcel.writeStringList(sports)
        parcel.writeStringList(magazines)
        parcel.writeStringList(competitions)
        parcel.writeStringList(events)
        parcel.writeStringList(legs)
        parcel.writeString(secondaryTitle)
        parcel.writeStringList(badges)
        parcel.writeStringList(genresTaxonomy)
        // The count goes before the elements so the reader knows how many serialized pairs to
        // read. Each Kotlin `Pair` is written through Java serialization.
        parcel.writeInt(ratings.size)
        ratings.forEach { parcel.writeSerializable(it) }
        parcel.writeString(route)
        parcel.writeStringList(olympicsSports)
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoItemContext> {
            override fun createFromParcel(parcel: Parcel): VideoItemContext {
                // Argument order here is the read order. In each nullable int, the first `readInt`
                // reads the flag, and the value is read only when the flag is nonzero. The `!!` on
                // `id`, `name` and the lists relies on the writer always writing non-null values
                // for those fields.
                return VideoItemContext(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    videoType = parcel.readString(),
                    seasonNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                    episodeNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                    videoDuration = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isLive = parcel.readInt() != 0,
                    broadcastType = parcel.readString(),
                    materialType = parcel.readString(),
                    sports = parcel.createStringArrayList()!!,
                    magazines = parcel.createStringArrayList()!!,
                    competitions = parcel.createStringArrayList()!!,
                    events = parcel.createStringArrayList()!!,
                    legs = parcel.createStringArrayList()!!,
                    secondaryTitle = parcel.readString(),
                    badges = parcel.createStringArrayList()!!,
                    genresTaxonomy = parcel.createStringArrayList()!!,
                    ratings = run {
                        // For a stored count of 2, the loop reads two serialized objects. Each is
                        // cast unchecked to a string pair.
                        val size = parcel.readInt()
                        val list = mutableListOf<Pair<String, String>>()
                        repeat(size) {
                            @Suppress("DEPRECATION", "UNCHECKED_CAST")
                            val pair = parcel.readSerializable() as Pair<String, String>
                            list.add(pair)
                        }
                        list
                    },
                    route = parcel.readString(),
                    olympicsSports = parcel.createStringArrayList()!!
                )
            }

            // Android calls this to size arrays of this type, and every slot starts as null.
            override fun newArray(size: Int): Array<VideoItemContext?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Create VideoItemContext from Video model
         */
        fun from(video: Video): VideoItemContext {
            // A null `id` or `name` becomes an empty string. Related entities shrink to their
            // `name`, and ratings become (code, system) pairs. `route` keeps a URL only for
            // `RouteResult.Valid` and is null for any other result.
            return VideoItemContext(
                id = video.id ?: "",
                name = video.name ?: "",
                videoType = video.videoType,
                seasonNumber = video.seasonNumber,
                episodeNumber = video.episodeNumber,
                videoDuration = video.videoDuration,
                isLive = video.isLive,
                broadcastType = video.broadcastType,
                materialType = video.materialType,
                sports = video.sports.map { it.name },
                magazines = video.magazines.map { it.name },
                competitions = video.competitions.map { it.name },
                events = video.events.map { it.name },
                legs = video.legs.map { it.name },
                secondaryTitle = video.secondaryTitle,
                badges = video.badges.map { it.name },
                genresTaxonomy = video.genresTaxonomy.map { it.name },
                ratings = video.contentRatings.map { it.code to it.system },
                route = (video.route as? RouteResult.Valid)?.url,
                olympicsSports = video.olympicsSports.map { it.name }
            )
        }
    }
}
