/*
 * Represents a taxonomy entry with id, name, images, page URL and several optional fields, usable
 * wherever a ChannelLike is expected. fromModel converts a client model and fills missing strings
 * with empty strings. writeToParcel and CREATOR carry the entry across Parcels field by field in a
 * fixed order that both must share.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.STaxonomy
import java.io.Serializable

data class Taxonomy(val id: String,
                    val name: String,
                    val images: List<Image>,
                    val pageUrl: String,
                    private val description: String = "",
                    private val isFavorite: Boolean? = null,
                    private val alternateId: String? = null,
                    private val kind: String? = null): ChannelLike, Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The image count is written first so CREATOR knows how many Image entries to read back;
        // each image then writes its own fields inline.
        dest.writeInt(images.size)
        images.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(pageUrl)
        dest.writeString(description)
        // Presence flag, followed by the value when present
        if (isFavorite == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFavorite) 1 else 0)
        }
        dest.writeString(alternateId)
        dest.writeString(kind)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Taxonomy> = object : Parcelable.Creator<Taxonomy> {
            override fun createFromParcel(source: Parcel): Taxonomy {
                // Fields are read in exactly the order written. The !! on id, name, pageUrl and
                // description holds because those constructor parameters are non-null, so
                // writeToParcel always writes a string.
                val id = source.readString()!!
                val name = source.readString()!!
                val numImages = source.readInt()
                val images = (0 until numImages).map {
                    Image.CREATOR.createFromParcel(source)
                }
                val pageUrl = source.readString()!!
                val description = source.readString()!!
                // A nonzero flag means a value follows: 1, 0 is read back as favorite false, while
                // a lone 0 gives null and reads nothing more.
                val hasFavorite = source.readInt() != 0
                val favorite = hasFavorite.let { hasFavorite ->
                    if (hasFavorite) {
                        source.readInt() != 0
                    } else {
                        null
                    }
                }
                val alternateId = source.readString()
                val kind = source.readString()
                return Taxonomy(id, name, images, pageUrl, description, favorite, alternateId, kind)
            }

            override fun newArray(size: Int): Array<Taxonomy?> {
                return arrayOfNulls(size)
            }
        }

        fun fromModel(model: STaxonomy): Taxonomy {
            // pageUrl takes the first route's URL or an empty string. Missing id, name,
            // description, alternateId and kind become empty strings, while isFavorite keeps null.
            return Taxonomy(
                id = model.id ?: "",
                name = model.name ?: "",
                images = Image.fromSonicList(model.images),
                pageUrl = model.routes?.firstOrNull()?.url ?: "",
                description = model.description ?: "",
                isFavorite = model.isFavorite,
                alternateId = model.alternateId ?: "",
                kind = model.kind ?: "")
        }
    }
}
