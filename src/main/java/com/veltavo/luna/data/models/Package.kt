/*
 * Mirrors a Sonic client package as a Parcelable model. CREATOR reads the four fields back in the
 * order writeToParcel writes them, with a presence flag ahead of the nullable Boolean.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SPackage as SonicPackage

data class Package(
        val name: String?,
        val alias: String?,
        val labelVisible: Boolean?,
        val color: String?
) : Parcelable {
    companion object {
        /**
         * Copies all four fields unchanged. Unlike Image.fromSonic, this requires a non-null
         * input; a null list is turned into an empty list by fromSonicList.
         */
        fun fromSonic(sonic: SonicPackage): Package = with(sonic) {
            Package(name, alias, labelVisible, color)
        }

        fun fromSonicList(packages: List<SonicPackage>?): List<Package> {
            return packages.orEmpty().map { fromSonic(it) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Package> {
            override fun createFromParcel(source: Parcel): Package = source.run {
                // The nullable Boolean takes two ints: true is written as 1,1, false as 1,0 and
                // null as a single 0. Here any non-zero second int reads as true.
                Package(
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt() != 0,
                        readString()
                )
            }

            override fun newArray(size: Int): Array<Package?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(alias)
            if (labelVisible == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (labelVisible) 1 else 0)
            }
            writeString(color)
        }
    }
}
