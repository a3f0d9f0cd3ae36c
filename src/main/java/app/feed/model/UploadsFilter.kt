/*
 * Filters to uploads and carries a refresh flag, which is the only state written to a Parcel.
 */
package app.feed.model

import android.os.Parcel
import android.os.Parcelable

class UploadsFilter(val refresh: Boolean = false) : NamedFilter("uploads") {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (refresh) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<UploadsFilter> {
        /**
         * Any nonzero int reads as refresh true, which matches the 1 or 0 written above.
         */
        override fun createFromParcel(parcel: Parcel) = UploadsFilter(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<UploadsFilter?> {
            return arrayOfNulls(size)
        }
    }
}
