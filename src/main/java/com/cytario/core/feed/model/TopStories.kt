package com.cytario.core.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A singleton Feed type, denoted with a query of "topStories".
 */
class TopStories private constructor() : FeedFilter(QUERY) {

    companion object {
        private const val QUERY = "topStories"
        @JvmField
        val instance: TopStories = TopStories()

        @JvmField
        val CREATOR = object : Parcelable.Creator<TopStories> {

            // Hands back the shared instance, keeping a single TopStories object after
            // unparcelling. A 0 marker yields null.
            override fun createFromParcel(parcel: Parcel): TopStories? {
                val feed = instance
                return if (parcel.readInt() != 0) feed else null
            }

            override fun newArray(size: Int): Array<TopStories?> = arrayOfNulls(size)
        }
    }

    /**
     * The query "topStories" is fixed, so only the presence marker is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // For null parcel check on create from parcel
    }
}
