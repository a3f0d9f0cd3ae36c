/*
 * Parcelable snapshot of a link's name, title and first route value, so it can be written to and
 * restored from a Parcel.
 */
package com.veltavo.luna.templateengine

import android.os.Parcel
import android.os.Parcelable
import app.collection.Link

data class LinkItemContext(
    val name: String?,
    val title: String?,
    val routeUrl: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LinkItemContext> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                LinkItemContext(
                    readString(),
                    readString(),
                    readString(),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<LinkItemContext?>(size)
        }

        fun from(link: Link) = with(link) {
            LinkItemContext(name, title, getFirstRouteValue())
        }
    }

    /**
     * Zero, since no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(title)
        out.writeString(routeUrl)
    }
}
