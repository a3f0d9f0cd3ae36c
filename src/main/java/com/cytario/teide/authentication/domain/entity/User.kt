/*
 * Parcelable user entity carrying id, profile image, name, user type and site name. It derives a
 * badge resource name from the site name and a verified flag from the user type.
 */
package com.cytario.teide.authentication.domain.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Locale

@Keep
data class User(
    var firebaseID: String = "",
    var profileImg: String? = "",
    var username: String = "",
    private var tourmalet_user_type: String = "",
    var siteName: String = ""
) : Parcelable {

    fun getBadgeAvatar(): String? {
        // Strips every non-alphanumeric character, lowercases the rest and prefixes "badge", so
        // "St. Mary's" becomes "badgestmarys"; an empty site name gives null.
        return if (siteName.isNotEmpty()) {
            val lowerCaseSiteName = siteName.replace("[^a-zA-Z0-9]".toRegex(), "")
            "badge${lowerCaseSiteName.lowercase(Locale.getDefault())}"
        } else {
            null
        }
    }

    fun isVerified(): Boolean {
        return UserTypeHolder.isVerifiedType(tourmalet_user_type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcels are positional, so this write order must match the read order in
        // createFromParcel.
        parcel.apply {
            writeString(firebaseID)
            writeString(profileImg)
            writeString(username)
            writeString(tourmalet_user_type)
            writeString(siteName)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Every field except profileImg is read with !!, so a null string in any of those slots
         * throws.
         */
        override fun createFromParcel(parcel: Parcel): User = User(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
