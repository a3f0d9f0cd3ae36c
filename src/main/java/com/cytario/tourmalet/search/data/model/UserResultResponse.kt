package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * iD and username are non-null; displayName may be null, and so may its parts.
 */
@Keep
data class UserResultResponse(
    @c_2("firebaseID")
    val iD: String,
    @c_2("profileImg")
    val profileImage: String?,
    @c_2("username")
    val username: String,
    @c_2("tourmalet_user_type")
    val userType: String?,
    @c_2("displayName")
    val displayName: UserDisplayNameResult?
)
