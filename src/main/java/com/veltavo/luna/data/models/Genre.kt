/*
 * Wraps a client-library genre's id and name, both nullable, and parcels them as two strings.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SGenre as SonicGenre

data class Genre(val id: String?, val name: String?) : Parcelable {
    companion object GenreFactory {

        private class GenreCreator : Parcelable.Creator<Genre> {
            /**
             * Reads without `!!`, so null id or name round-trips as null.
             */
            override fun createFromParcel(parcel: Parcel) = Genre(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Genre?> = arrayOfNulls(size)
        }

        /**
         * Copies the fields as they are, without replacing nulls.
         */
        fun toGenre(genre: SonicGenre): Genre = Genre(genre.id, genre.name)

        /**
         * A null list is treated as empty and gives an empty list.
         */
        fun toGenres(genres: List<SonicGenre>?): List<Genre> = (genres ?: emptyList()).map { genre ->
            toGenre(genre)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Genre> = GenreCreator()
    }

    override fun describeContents(): Int = 0
    /**
     * Writes id and then name, the order `GenreCreator` reads them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(name)
    }
}
