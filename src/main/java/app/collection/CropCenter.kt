/*
 * Holds an optional x and y coordinate and carries them across Android Parcels and Java
 * serialization. fromModel builds one from a client image crop model. writeToParcel and CREATOR
 * must stay in the same field order.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SImage
import java.io.Serializable

data class CropCenter(private var x: Int?, private var y: Int?): Parcelable, Serializable{

    override fun describeContents() = 0

    // Each coordinate is written as a presence flag, followed by the value when present
    override fun writeToParcel(dest: Parcel, flags: Int) {
        x?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        y?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    companion object {
        /**
         * Reads back in the order writeToParcel writes: the flag and value for x, then for y. A
         * flag of 0 yields null and reads no value, so x=null, y=5 is read from 0, 1, 5.
         */
        @JvmField val CREATOR: Parcelable.Creator<CropCenter> = object : Parcelable.Creator<CropCenter> {
            override fun createFromParcel(source: Parcel): CropCenter {
                return CropCenter(
                        if (source.readInt() == 0) {
                            null
                        } else {
                            source.readInt()
                        },
                        if (source.readInt() == 0) {
                            null
                        } else {
                            source.readInt()
                        }
                )
            }

            override fun newArray(size: Int): Array<CropCenter?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null model gives null rather than a CropCenter with null coordinates.
         */
        fun fromModel(model: SImage.SCropCenter?) =
                model?.let { CropCenter(it.x, it.y) }
    }

}
