/*
 * Carries two user-type strings, both empty by default, and can be passed in a Parcel.
 */
package com.cytario.teide.authentication.domain.entity

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize
import com.cytario.teide.authentication.domain.entity.UserTypeHolder as UserType

@Keep
@Parcelize
data class UserProperties(
    var tourmalet_user_type: String = "",
    var zoncolan_user_type: String = ""
) : Parcelable {
    /**
     * Only tourmalet_user_type decides verification, through UserTypeHolder (imported as
     * UserType); zoncolan_user_type plays no part.
     */
    fun isVerified(): Boolean = UserType.isVerifiedType(tourmalet_user_type)
}
