/*
 * Defines the single activity filter. It travels through a Parcel as a marker int and always comes
 * back as the shared ACTIVITY instance.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

class ActivityFilter private constructor() : NamedFilter("activity") {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        val ACTIVITY = ActivityFilter()

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityFilter> = object : Parcelable.Creator<ActivityFilter> {
            override fun createFromParcel(parcel: Parcel): ActivityFilter {
                // Consumes the marker written by writeToParcel so the parcel stays aligned; its
                // value is ignored.
                parcel.readInt()
                return ACTIVITY
            }

            override fun newArray(size: Int): Array<ActivityFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
