/*
 * Wraps a filter string as a Parcelable FeedQueryType; writeToParcel stores only that string and
 * CREATOR reads it back in the same order.
 */
package com.cytario.core.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A FeedQueryType wrapper class to be used for the feed
 */
open class FeedFilter(private val filter: String) : FeedQueryType(filter) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(filter)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FeedFilter> {
            // Always builds a base FeedFilter, whatever subclass wrote the parcel.
            override fun createFromParcel(parcel: Parcel): FeedFilter = FeedFilter(parcel.readString())

            override fun newArray(size: Int): Array<FeedFilter?> = arrayOfNulls(size)
        }
    }
}
