/*
 * Holds a code/system string pair that is converted from client-library descriptors and can be
 * passed through a parcel. The factory turns null fields into empty strings, so the fields are
 * never null and the `!!` reads in the creator hold.
 */
package com.veltavo.luna.data.models

import android.os.Parcel
import android.os.Parcelable
import com.veltavo.sonicclient.model.SContentDescriptor as SonicContentDescriptor

data class ContentDescriptor(val code: String, val system: String) : Parcelable {
    companion object ContentDescriptorFactory {

        private class ContentDescriptorCreator : Parcelable.Creator<ContentDescriptor> {
            /**
             * Reads code and then system, in the same order `writeToParcel` writes them.
             */
            override fun createFromParcel(parcel: Parcel) = ContentDescriptor(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ContentDescriptor?> = arrayOfNulls(size)
        }

        /**
         * A null `code` or `system` becomes "", so a descriptor with only a system gives ("",
         * system).
         */
        private fun toDescriptor(descriptor: SonicContentDescriptor): ContentDescriptor =
            ContentDescriptor(descriptor.code ?: "", descriptor.system ?: "")

        /**
         * Keeps the order and count of the input list, and an empty list gives an empty list.
         */
        fun toDescriptors(sContentDescriptor: List<SonicContentDescriptor>): List<ContentDescriptor> =
            sContentDescriptor.map { descriptor ->
                toDescriptor(descriptor)
            }

        @JvmField
        val CREATOR: Parcelable.Creator<ContentDescriptor> = ContentDescriptorCreator()
    }

    override fun describeContents(): Int = 0
    /**
     * The order of these writes must match the creator's reads.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(code)
        writeString(system)
    }
}
