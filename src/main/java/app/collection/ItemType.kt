/*
 * Defines a sealed, parcelable item type that carries a type string, with VideosType as its one
 * shown case, and a helper that sets a collection item's favourite state. setSelected picks the
 * item's content object by its marker and replaces it with a copy whose isFavorite is set.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable

sealed class ItemType(val type: String) : Parcelable {

    object VideosType : ItemType("videos"), Parcelable {
        override fun describeContents() = 0
        /**
         * Writes only a placeholder int. createFromParcel reads and discards it and returns the
         * singleton, so both sides must keep this one-int layout.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideosType> {
            override fun createFromParcel(parcel: Parcel): VideosType {
                parcel.readInt()
                return VideosType
            }

            override fun newArray(size: Int): Array<VideosType?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmStatic
        fun setSelected(item: CollectionItem, selected: Boolean) {
            // Other markers leave the item untouched, and a null video, show, link, channel or
            // taxonomy node stays null.
            when (item.contentType) {
                is Marker.SecondMarker -> {
                    item.video = item.video?.copy(isFavorite = selected)
                }
                is Marker.FirstMarker -> {
                    item.show = item.show?.copy(isFavorite = selected)
                }
                is Marker.ThirdMarker -> {
                    item.link = item.link?.copy(isFavorite = selected)
                }
                is Marker.FourthMarker -> {
                    item.channel = item.channel?.copy(isFavorite = selected)
                }
                is Marker.SixthMarker -> {
                    item.taxonomyNode = item.taxonomyNode?.copy(isFavorite = selected)
                }
                else -> Unit

            }

        }
    }
}
