/*
 * Wraps a profile filter string as a Parcelable FeedQueryType; writeToParcel stores only that
 * string, and CREATOR reads it back into a new ProfileFilter.
 */
package com.cytario.core.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A FeedQueryType wrapper class to be used for profile types
 */
open class ProfileFilter(private val filter: String) : FeedQueryType(filter) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filter)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProfileFilter> {
            // Subclasses that write a different layout, such as Uploads, need their own CREATOR.
            override fun createFromParcel(parcel: Parcel): ProfileFilter = ProfileFilter(parcel.readString())

            override fun newArray(size: Int): Array<ProfileFilter?> = arrayOfNulls(size)
        }
    }
}
