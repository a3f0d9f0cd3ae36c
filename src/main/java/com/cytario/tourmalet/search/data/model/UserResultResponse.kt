package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import vq.c_2

/**
 * iD and username are non-null; displayName may be null, and so may its parts.
 */
@Keep
internal data class UserResultResponse(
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
