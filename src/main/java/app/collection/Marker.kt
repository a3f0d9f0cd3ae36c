/*
 * Defines nine marker singletons, FirstMarker through NinthMarker, that can travel inside a
 * Parcel. None holds data: each writes only the int 1, and its CREATOR reads that int back,
 * ignores it and returns the same object. Nothing in the parcel tells the markers apart, so the
 * marker that comes back is decided by the CREATOR the reader picks, not by what was written.
 */
package app.collection

import android.os.Parcel
import android.os.Parcelable

sealed class Marker : Parcelable {
    /**
     * As an object, NinthMarker has one instance, so markers can be matched by identity or in an
     * exhaustive when over the sealed class.
     */
    object NinthMarker : Marker() {
        override fun describeContents() = 0

        /**
         * The placeholder int keeps writing and reading balanced: the CREATOR consumes exactly one
         * int, so anything parcelled after the marker is read from the right position.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<NinthMarker> = object : Parcelable.Creator<NinthMarker> {
            // The value read is discarded; let only sequences the read before returning the
            // singleton.
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { NinthMarker }
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<NinthMarker?>(size)
        }
    }

    object EighthMarker : Marker() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<EighthMarker> = object : Parcelable.Creator<EighthMarker> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { EighthMarker }
            override fun newArray(size: Int) = arrayOfNulls<EighthMarker?>(size)
        }
    }

    object SeventhMarker : Marker() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<SeventhMarker> = object : Parcelable.Creator<SeventhMarker> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { SeventhMarker }
            override fun newArray(size: Int) = arrayOfNulls<SeventhMarker?>(size)
        }
    }

    object SixthMarker : Marker() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<SixthMarker> = object : Parcelable.Creator<SixthMarker> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { SixthMarker }
            override fun newArray(size: Int) = arrayOfNulls<SixthMarker?>(size)
        }
    }

    object FifthMarker : Marker() {
        /**
         * Returns 0 because the marker parcels no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<FifthMarker> = object : Parcelable.Creator<FifthMarker> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { FifthMarker }
            override fun newArray(size: Int) = arrayOfNulls<FifthMarker?>(size)
        }
    }

    object FourthMarker : Marker() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<FourthMarker> = object : Parcelable.Creator<FourthMarker> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { FourthMarker }
            override fun newArray(size: Int) = arrayOfNulls<FourthMarker?>(size)
        }
    }

    object ThirdMarker : Marker() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdMarker> = object : Parcelable.Creator<ThirdMarker> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { ThirdMarker }
            override fun newArray(size: Int) = arrayOfNulls<ThirdMarker?>(size)
        }
    }

    object SecondMarker : Marker() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<SecondMarker> = object : Parcelable.Creator<SecondMarker> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { SecondMarker }
            override fun newArray(size: Int) = arrayOfNulls<SecondMarker?>(size)
        }
    }

    /**
     * FirstMarker follows the same pattern as the others; a new marker needs its own object with
     * its own CREATOR.
     */
    object FirstMarker : Marker() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
        @JvmField
        val CREATOR: Parcelable.Creator<FirstMarker> = object : Parcelable.Creator<FirstMarker> {
            override fun createFromParcel(parcel: Parcel) = parcel.readInt().let { FirstMarker }
            override fun newArray(size: Int) = arrayOfNulls<FirstMarker?>(size)
        }
    }
}
