/*
 * Identifies a favoritable content kind by its type string and switches an item's favorite state.
 * `setFavorite` reads the item's `CollectionType` and replaces only the matching content field
 * with a copy that has the new flag.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * `type` holds the string that goes with each kind, which is "videos" for `VIDEO`.
 */
sealed class FavoriteType(val type: String) : Parcelable {

    /**
     * Uses the same one-int parcel marker as the `CollectionType` objects, so parcelling returns
     * this same singleton.
     */
    object VIDEO : Parcelable, FavoriteType("videos") {
        private class VideoCreator : Parcelable.Creator<VIDEO> {
            override fun createFromParcel(parcel: Parcel) = VIDEO.apply { parcel.readInt() }
            override fun newArray(size: Int): Array<VIDEO?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VIDEO> = VideoCreator()
    }

    /**
     * `setFavorite` changes the item in place and returns nothing.
     */
    companion object FavoriteUpdater {
        // Replaces the item's content for its collection type with a copy carrying the new favorite flag.
        fun setFavorite(item: CollectionItem, isFavorite: Boolean) {
            // Reads the type once, so every branch tests the same value.
            val collectionType = item.collectionType
            // There is no `else`, so the collection-item, article, image and unknown types leave
            // the item unchanged.
            when {
                collectionType is CollectionType.Video -> {
                    // If `video` is null it stays null. Video's flag is named `favorite`, while
                    // the other content types use `isFavorite`.
                    item.video = item.video?.copy(favorite = isFavorite)
                }
                collectionType is CollectionType.Show -> {
                    item.show = item.show?.copy(isFavorite = isFavorite)
                }
                collectionType is CollectionType.Link -> {
                    item.link = item.link?.copy(isFavorite = isFavorite)
                }
                collectionType is CollectionType.Channel -> {
                    item.channel = item.channel?.copy(isFavorite = isFavorite)
                }
                collectionType is CollectionType.Taxonomy -> {
                    item.taxonomyNode = item.taxonomyNode?.copy(isFavorite = isFavorite)
                }
            }
        }
    }
}
