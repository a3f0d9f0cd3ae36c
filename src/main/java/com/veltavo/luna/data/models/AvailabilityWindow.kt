/*
 * Parcelable model of when a package's content may be played, built from the Sonic client's window
 * type through the companion's converters. Each Date travels as a Serializable, so a null date
 * round-trips as null.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SAvailabilityWindow as SonicAvailabilityWindow
import java.util.Date

data class AvailabilityWindow(
    val packageId: String?,
    val playableStart: Date?,
    val playableEnd: Date?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageId)
        parcel.writeSerializable(playableStart)
        parcel.writeSerializable(playableEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvailabilityWindow> {
        /**
         * Reads in the same order that writeToParcel writes: package id, start, then end.
         */
        override fun createFromParcel(parcel: Parcel): AvailabilityWindow {
            return AvailabilityWindow(
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<AvailabilityWindow?> {
            return arrayOfNulls(size)
        }

        fun fromSonicWindow(sonicAvailabilityWindow: SonicAvailabilityWindow): AvailabilityWindow =
            AvailabilityWindow(
                packageId = sonicAvailabilityWindow.packageId,
                playableStart = sonicAvailabilityWindow.playableStart,
                playableEnd = sonicAvailabilityWindow.playableEnd
            )

        /**
         * A null input list yields an empty list rather than null. For example, two Sonic windows
         * map to two AvailabilityWindow values in the same order.
         */
        fun fromSonicWindows(sonicAvailabilityWindows: List<SonicAvailabilityWindow>?): List<AvailabilityWindow> =
            sonicAvailabilityWindows.orEmpty().map { fromSonicWindow(it) }
    }
}
