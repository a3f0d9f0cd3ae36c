/*
 * Wraps a reserved query as a search filter and parcels it as that string. LatestFilter and
 * SingleCardFilter extend it with fixed queries.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

open class SearchFilter(private val filter: String) : FeedFilter(filter) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filter)
    }

    companion object CREATOR : Parcelable.Creator<SearchFilter> {
        override fun createFromParcel(parcel: Parcel): SearchFilter {
            // Always builds a plain SearchFilter from the string.
            return SearchFilter(parcel.readString())
        }

        override fun newArray(size: Int): Array<SearchFilter?> {
            return arrayOfNulls(size)
        }
    }
}
