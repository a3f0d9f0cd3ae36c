package com.cytario.core.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A singleton Feed type, denoted with a query of "_latest_".
 * This is for the Home Feed
 */
class HomeFeed private constructor() : FeedFilter(QUERY) {

    companion object {
        private const val QUERY = "_latest_"
        @JvmField
        val instance: HomeFeed = HomeFeed()

        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeFeed> {

            // Returns the shared instance rather than a new object, so identity checks against
            // instance still hold after unparcelling. A 0 marker gives null.
            override fun createFromParcel(parcel: Parcel): HomeFeed? {
                val feed = instance
                return if (parcel.readInt() != 0) feed else null
            }

            override fun newArray(size: Int): Array<HomeFeed?> = arrayOfNulls(size)
        }
    }

    /**
     * The query is fixed, so nothing but the presence marker needs writing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // For null parcel check on create from parcel
    }

}
