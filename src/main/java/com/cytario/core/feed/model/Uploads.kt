package com.cytario.core.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A query string of "uploads" with a boolean flag to refresh or not.
 */
class Uploads(val isRefresh: Boolean = false) : ProfileFilter(QUERY) {

    companion object {
        private const val QUERY = "uploads"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Uploads> {
            override fun createFromParcel(parcel: Parcel): Uploads = Uploads(parcel.readInt() != 0)

            override fun newArray(size: Int): Array<Uploads?> = arrayOfNulls(size)
        }
    }

    /**
     * The query is always "uploads", so only the refresh flag is written, as 1 or 0. The
     * constructor restores the query on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isRefresh) 1 else 0)
    }
}
