/*
 * Holds display options for an external page and flattens them into a Parcel as four to six ints:
 * each nullable color gets a presence flag, followed by its value only when set, then the two
 * booleans as 1 or 0.
 */
package com.veltavo.utils.url

import android.os.Parcel
import android.os.Parcelable

data class UrlOpenerConfig(
        val externalPageToolbarColor: Int? = null,
        val externalPageNavigationBarColor: Int? = null,
        val externalPageShowTitle: Boolean = true,
        val externalPageShowShareMenu: Boolean = true
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (externalPageToolbarColor != null) {
            parcel.writeInt(1)
            parcel.writeInt(externalPageToolbarColor)
        } else {
            parcel.writeInt(0)
        }

        if (externalPageNavigationBarColor != null) {
            parcel.writeInt(1)
            parcel.writeInt(externalPageNavigationBarColor)
        } else {
            parcel.writeInt(0)
        }

        // With no colors, title off and share on, the parcel holds 0, 0, 0, 1.
        parcel.writeInt(if (externalPageShowTitle) 1 else 0)
        parcel.writeInt(if (externalPageShowShareMenu) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlOpenerConfig> {
            // Reads in write order; a flag of 0 means no color int follows, so none is read.
            override fun createFromParcel(parcel: Parcel): UrlOpenerConfig = UrlOpenerConfig(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<UrlOpenerConfig?> = arrayOfNulls(size)
        }
    }
}
