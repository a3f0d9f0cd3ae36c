/*
 * Describes one user found by search, with the display name parsed as a nested object.
 */
package com.cytario.tourmalet.search.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key firebaseID fills iD, and username and iD are declared non-null.
 */
@Keep
data class UserResultResponse(
    @SerializedName("firebaseID")
    val iD: String,
    @SerializedName("profileImg")
    val profileImage: String?,
    @SerializedName("username")
    val username: String,
    @SerializedName("tourmalet_user_type")
    val userType: String?,
    @SerializedName("displayName")
    val displayName: UserDisplayNameResult?
)
