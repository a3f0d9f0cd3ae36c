/*
 * Mirrors a Sonic client image as an app-side model that can be sent in a Parcel. The companion
 * converts a single image or a list from the client type. Its CREATOR rebuilds an instance by
 * reading fields in the same order that writeToParcel writes them. Each nullable number and the
 * crop center get a leading int flag, so the reader knows whether a value follows.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SImage as SonicImage

data class Image(
        val id: String?,
        val alias: String?,
        val height: Int?,
        val width: Int?,
        val kind: String?,
        val src: String?,
        val name: String?,
        val cropCenter: CropCenter?,
        val title: String?,
        val description: String?
) : Parcelable {
    companion object {
        /**
         * A null input yields null, and any non-null input yields an Image. The crop center is
         * converted through CropCenter.toCropCenter, and every other field is copied unchanged.
         */
        fun fromSonic(sonic: SonicImage?): Image? = sonic?.let {
            with (it) {
                Image(
                        id,
                        alias,
                        height,
                        width,
                        kind,
                        src,
                        name,
                        CropCenter.toCropCenter(cropCenter),
                        title,
                        description
                )
            }
        }

        /**
         * A null list gives an empty list. Here mapNotNull only narrows the element type, because
         * fromSonic returns non-null for each non-null element.
         */
        fun fromSonicList(image: List<SonicImage>?): List<Image> {
            return image
                    .orEmpty()
                    .mapNotNull { fromSonic(it) }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Image> {
            override fun createFromParcel(source: Parcel): Image = source.run {
                // Arguments are evaluated left to right, so the reads consume the parcel in
                // writeToParcel's sequence. For example, a height of 300 was written as 1 then
                // 300, so the flag read is 1 and the next int becomes the height; a null height
                // was written as a single 0.
                Image(
                        readString(),
                        readString(),
                        if (readInt() == 0) null else readInt(),
                        if (readInt() == 0) null else readInt(),
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() == 0) null else CropCenter.CREATOR.createFromParcel(this),
                        readString(),
                        readString()
                )
            }

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(alias)
            // Nullable values are preceded by a presence flag: 0 for null, 1 otherwise
            if (height == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(height)
            }
            if (width == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(width)
            }
            writeString(kind)
            writeString(src)
            writeString(name)
            if (cropCenter == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The crop center's fields are written inline. CropCenter.CREATOR must read back
                // exactly what this call writes, or title and description will be read from the
                // wrong position.
                cropCenter.writeToParcel(this, flags)
            }
            writeString(title)
            writeString(description)
        }
    }
}
