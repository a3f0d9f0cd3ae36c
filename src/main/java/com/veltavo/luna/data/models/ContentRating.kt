/*
 * Mirrors `ContentDescriptor` for ratings. It maps client-library ratings to non-null code/system
 * pairs, replacing nulls with "", and writes both strings to a parcel in a fixed order.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SContentRating as SonicContentRating

data class ContentRating(val code: String, val system: String) : Parcelable {
    companion object ContentRatingFactory {

        private class ContentRatingCreator : Parcelable.Creator<ContentRating> {
            /**
             * Reads code and then system. `!!` holds because the constructor only accepts non-null
             * strings.
             */
            override fun createFromParcel(parcel: Parcel) = ContentRating(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ContentRating?> = arrayOfNulls(size)
        }

        /**
         * Missing values become "", so `toRatings` never produces a null field.
         */
        private fun toRating(rating: SonicContentRating): ContentRating =
            ContentRating(rating.code ?: "", rating.system ?: "")

        /**
         * Maps one-to-one and keeps input order.
         */
        fun toRatings(sContentRatings: List<SonicContentRating>): List<ContentRating> =
            sContentRatings.map { rating ->
                toRating(rating)
            }

        @JvmField
        val CREATOR: Parcelable.Creator<ContentRating> = ContentRatingCreator()
    }

    override fun describeContents(): Int = 0
    /**
     * The write order here must stay in step with `ContentRatingCreator`.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(code)
        writeString(system)
    }
}
