/*
 * Holds a genre's id and name and lets it pass between Android components as a Parcelable; it is
 * also Serializable. fromSonicList maps a list of SGenre models and treats a null list as empty.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SGenre
import java.io.Serializable

data class Genre(override var id: String?, var name: String?) : ChannelLike, Identifiable, Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = GenreCreator()

        @JvmStatic
        fun fromSonic(sonicGenre: SGenre) =
                Genre(sonicGenre.id, sonicGenre.name)

        @JvmStatic
        fun fromSonicList(sonicGenres: List<SGenre>?) =
                (sonicGenres ?: emptyList()).map(Genre.Companion::fromSonic)
    }

    override fun describeContents(): Int = 0

    /**
     * Writes id, then name; GenreCreator reads them back in this same order, so both sides must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    class GenreCreator : Parcelable.Creator<Genre> {
        override fun createFromParcel(source: Parcel): Genre {
            return Genre(
                    source.readString(),
                    source.readString()
            )
        }
        override fun newArray(size: Int): Array<out Genre?> = arrayOfNulls(size)
    }
}
