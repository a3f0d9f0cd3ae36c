package com.cytario.core.feed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A singleton Feed type, denoted with a query string "singlecard"
 */
class SingleCard private constructor() : FeedFilter(QUERY) {

    companion object {
        private const val QUERY = "singlecard"
        @JvmField
        val instance: SingleCard = SingleCard()

        @JvmField
        val CREATOR = object : Parcelable.Creator<SingleCard> {

            // Reuses the shared instance, so unparcelled values stay identical to instance. A 0
            // marker yields null instead.
            override fun createFromParcel(parcel: Parcel): SingleCard? {
                val feed = instance
                return if (parcel.readInt() != 0) feed else null
            }

            override fun newArray(size: Int): Array<SingleCard?> = arrayOfNulls(size)
        }
    }

    /**
     * The query "singlecard" is fixed, so only the presence marker is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1) // For null parcel check on create from parcel
    }

}
