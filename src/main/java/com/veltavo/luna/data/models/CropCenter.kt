/*
 * Carries the optional x/y point from a client-library image's crop center. Either coordinate may
 * be null, so each one is parcelled behind a presence flag.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SImage as SonicImage

data class CropCenter(val x: Int?, val y: Int?) : Parcelable {
    companion object CropCenterFactory {

        // Each coordinate is preceded by a 0/1 flag telling whether it is present.
        private class CropCenterCreator : Parcelable.Creator<CropCenter> {
            /**
             * Example: CropCenter(null, 5) is written as 0, 1, 5. The first flag, 0, gives x =
             * null without reading a value. The next flag, 1, causes 5 to be read as y.
             */
            override fun createFromParcel(parcel: Parcel) = CropCenter(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<CropCenter?> = arrayOfNulls(size)
        }

        /**
         * A null crop center gives null instead of a CropCenter(null, null).
         */
        fun toCropCenter(cropCenter: SonicImage.SCropCenter?): CropCenter? =
            cropCenter?.let { cropCenter -> CropCenter(cropCenter.x, cropCenter.y) }

        @JvmField
        val CREATOR: Parcelable.Creator<CropCenter> = CropCenterCreator()
    }

    override fun describeContents(): Int = 0
    /**
     * Each branch writes either one int (absent) or two ints (present), which matches the
     * conditional reads in the creator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        if (x == null) writeInt(0) else {
            writeInt(1)
            writeInt(x)
        }
        if (y == null) writeInt(0) else {
            writeInt(1)
            writeInt(y)
        }
    }
}
