/*
 * Carries a taxonomy node's name across Android Parcel boundaries, and from keeps only that name.
 * writeToParcel writes the single string and Creator reads it back from the same position, so both
 * sides must change together.
 */
package com.veltavo.luna.templateengine

import android.os.Parcel
import android.os.Parcelable
import app.collection.Taxonomy

/**
 * Parcelable wrapper class for a taxonomy node
 *
 */
data class TaxonomyItemContext(val name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaxonomyItemContext> = Creator()

        fun from(taxonomyNode: Taxonomy): TaxonomyItemContext {
            return TaxonomyItemContext(name = taxonomyNode.name)
        }
    }

    class Creator : Parcelable.Creator<TaxonomyItemContext> {
        override fun createFromParcel(parcel: Parcel): TaxonomyItemContext {
            // The !! throws if the parcel holds a null string at this position.
            return TaxonomyItemContext(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TaxonomyItemContext?> {
            return arrayOfNulls(size)
        }
    }
}
