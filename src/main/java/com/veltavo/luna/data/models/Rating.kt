/*
 * Turns Sonic client ratings into three display forms: an image with system and code, system and
 * code only, or no data. Each variant writes its own fields to a Parcel, and its CREATOR reads
 * them back in the same order. The written bytes do not name the variant, so a reader must use the
 * CREATOR of the variant that was written.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SRating as SonicRating

sealed class Rating : Parcelable {
    companion object {
        fun fromSonicList(ratings: List<SonicRating>?): List<Rating> {
            // Each source rating maps to exactly one Rating, so the output has the same size as
            // the input. Only the first image of each rating is used.
            return ratings.orEmpty().map { rating ->
                val image = Image.fromSonic(rating.images?.firstOrNull())
                val system = rating.contentRatingSystem?.system
                val code = rating.code

                // The checks run top to bottom. A rating with system and code but no images
                // becomes Textual. One with an image and a code but a null system becomes NoData,
                // because both non-empty cases need system and code.
                when {
                    image != null && system != null && code != null ->
                        Pictorial(image, system, code)

                    system != null && code != null ->
                        Textual(system, code)

                    else -> NoData
                }
            }
        }
    }

    data class Pictorial(val image: Image, val system: String, val code: String) : Rating() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                image.writeToParcel(this, flags)
                writeString(system)
                writeString(code)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Pictorial> {
                override fun createFromParcel(source: Parcel): Pictorial = source.run {
                    // The image is read first because writeToParcel writes it first. The !!
                    // asserts that system and code come back non-null, as the constructor
                    // requires.
                    Pictorial(Image.CREATOR.createFromParcel(this), readString()!!, readString()!!)
                }

                override fun newArray(size: Int): Array<Pictorial?> = arrayOfNulls(size)
            }
        }
    }

    data class Textual(val system: String, val code: String) : Rating() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(system)
                writeString(code)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Textual> {
                override fun createFromParcel(source: Parcel): Textual = source.run {
                    // Reads system then code, matching the write order; a null read here throws
                    // instead of building a Textual.
                    Textual(readString()!!, readString()!!)
                }

                override fun newArray(size: Int): Array<Textual?> = arrayOfNulls(size)
            }
        }
    }

    object NoData : Rating() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The singleton has no state; only a marker value is written
            dest.apply {
                writeInt(1)
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoData> {
            override fun createFromParcel(source: Parcel): NoData = source.run {
                // Consumes the marker int so the parcel position stays aligned for any value
                // written after this one.
                readInt()
                NoData
            }

            override fun newArray(size: Int): Array<NoData?> = arrayOfNulls(size)
        }
    }
}
