/*
 * Holds a user's public profile and implements Parcelable by hand. writeToParcel writes the fields
 * in a fixed order, and PublicProfileCreator reads them back in exactly that order to rebuild the
 * object. Social links are stored as a count followed by each link's own parcel data.
 */
package com.cytario.teide.publicprofile.domain.entity

import android.os.Parcel
import android.os.Parcelable
import com.cytario.teide.authentication.domain.entity.UserStats
import com.cytario.teide.authentication.domain.entity.UserType
import java.util.Date

data class PublicProfile(
    val id: String,
    val created: Date?,
    val lastModified: Date?,
    val username: String,
    val profileImg: String,
    val bio: String,
    val stats: UserStats,
    val tourmaletUserType: String,
    val socialLinks: List<SocialLink>
) : Parcelable {

    /**
     * Passes the raw type string to UserType.isTourmalet and recomputes the result on every read.
     */
    val isTourmaletUser: Boolean
        get() = UserType.isTourmalet(tourmaletUserType)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeSerializable(created)
        parcel.writeSerializable(lastModified)
        parcel.writeString(username)
        parcel.writeString(profileImg)
        parcel.writeString(bio)
        parcel.writeParcelable(stats, flags)
        parcel.writeString(tourmaletUserType)
        // The count tells the reader how many links follow; for three links it writes 3 and then
        // three link records.
        parcel.writeInt(socialLinks.size)
        for (i in socialLinks) {
            i.writeToParcel(parcel, 0)
        }
    }

    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicProfile> = PublicProfileCreator()
    }

    class PublicProfileCreator : Parcelable.Creator<PublicProfile> {
        override fun createFromParcel(parcel: Parcel): PublicProfile {
            // Reads must follow the write order field for field; reordering either side would
            // misread every value after the change.
            val profileId = parcel.readString()
            val created = parcel.readSerializable() as Date?
            val lastModified = parcel.readSerializable() as Date?
            val username = parcel.readString()
            val profileImg = parcel.readString()
            val bio = parcel.readString()
            val stats = parcel.readParcelable<UserStats>(PublicProfile::class.java.classLoader)
            val userType = parcel.readString()
            val socialLinks = mutableListOf<SocialLink>()
            val socialLinksCount = parcel.readInt()

            for (i in 0 until socialLinksCount) {
                socialLinks.add(SocialLink.CREATOR.createFromParcel(parcel))
            }

            // Any non-null field that was read back as null throws a NullPointerException here
            // through !!.
            return PublicProfile(
                id = profileId!!,
                created = created,
                lastModified = lastModified,
                username = username!!,
                profileImg = profileImg!!,
                bio = bio!!,
                stats = stats!!,
                tourmaletUserType = userType!!,
                socialLinks = socialLinks
            )
        }

        override fun newArray(size: Int): Array<PublicProfile?> {
            return arrayOfNulls(size)
        }
    }
}
