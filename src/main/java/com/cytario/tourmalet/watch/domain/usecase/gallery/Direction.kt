/*
 * Defines two directions, each with an int value, and parcels them by constant name through the
 * nested Creator.
 */
package com.cytario.tourmalet.watch.domain.usecase.gallery

import android.os.Parcel
import android.os.Parcelable

enum class Direction(val value: Int) : Parcelable {

    Previous(0),

    Upcoming(1);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the name, not value, so renaming a constant stops parcels written before the
        // rename from restoring.
        parcel.writeString(name)
    }

    // Restores the constant from the name written by writeToParcel.
    class Creator : Parcelable.Creator<Direction> {

        override fun createFromParcel(parcel: Parcel): Direction {
            // A null or unknown name throws here.
            return Direction.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Direction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Direction> = Creator()
    }
}
