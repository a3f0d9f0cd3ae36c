/*
 * A profile link that crosses Android parcels: writeToParcel and CREATOR are a pair, so reading
 * must follow the exact order of writing.
 */
package com.cytario.teide.publicprofile.domain.entity

import android.os.Parcel
import android.os.Parcelable
import app.profile6.SocialPlatform

/**
 * One link on a public profile. Parceled as the platform's display name followed by the url.
 */
data class SocialLink(
    val socialPlatform: SocialPlatform,
    val url: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(socialPlatform.displayName)
        parcel.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialLink> = object : Parcelable.Creator<SocialLink> {
            override fun createFromParcel(parcel: Parcel): SocialLink {
                // If fromDisplayName gives null for the stored name, !! throws here, and a null
                // url read on the next line throws the same way.
                val platform = SocialPlatform.fromDisplayName(parcel.readString())!!
                return SocialLink(platform, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SocialLink?> = arrayOfNulls(size)
        }
    }
}
