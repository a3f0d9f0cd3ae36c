/*
 * Lists the two race directions, each with an integer value, and makes them Parcelable by writing
 * the constant's name.
 */
package app.races

import android.os.Parcel
import android.os.Parcelable

enum class RaceDirection(val value: Int) : Parcelable {
    Previous(0), Upcoming(1);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The name is written, not value or ordinal, so renaming a constant stops older parcels
        // from being read.
        parcel.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RaceDirection> {
        override fun createFromParcel(parcel: Parcel): RaceDirection {
            // valueOf throws if the string is null, through !!, or if it matches no constant.
            return RaceDirection.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RaceDirection?> {
            return arrayOfNulls(size)
        }
    }
}
