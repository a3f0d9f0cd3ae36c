/*
 * Defines the single latest filter, a SearchFilter on _latest_. It parcels as a marker int and
 * always unparcels as the shared LATEST instance.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

class LatestFilter private constructor() : SearchFilter("_latest_") {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        val LATEST = LatestFilter()

        @JvmField
        val CREATOR: Parcelable.Creator<LatestFilter> = object : Parcelable.Creator<LatestFilter> {
            override fun createFromParcel(parcel: Parcel): LatestFilter {
                // Reads back the marker int only to keep the parcel position in step with
                // writeToParcel.
                parcel.readInt()
                return LATEST
            }

            override fun newArray(size: Int): Array<LatestFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
