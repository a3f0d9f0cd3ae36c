/*
 * Defines the one single-card filter, a SearchFilter on singlecard. It parcels as a marker int and
 * unparcels as the shared SINGLE_CARD instance.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

class SingleCardFilter private constructor() : SearchFilter("singlecard") {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        val SINGLE_CARD = SingleCardFilter()

        @JvmField
        val CREATOR: Parcelable.Creator<SingleCardFilter> = object : Parcelable.Creator<SingleCardFilter> {
            override fun createFromParcel(parcel: Parcel): SingleCardFilter {
                // Reads and drops the marker so reading stays in step with writeToParcel; no field
                // is restored.
                parcel.readInt()
                return SINGLE_CARD
            }

            override fun newArray(size: Int): Array<SingleCardFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
