/*
 * Describes one suggested profile, each property read by Gson from the JSON key named in its
 * annotation.
 */
package com.cytario.followersdata.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuggestedProfileDTO(
    @SerializedName("firebaseID")
    val userId: String = "",

    @SerializedName("username")
    val username: String = "",

    @SerializedName("profileImg")
    val profileImg: String = "",

    @SerializedName("tourmalet_user_type")
    val userType: String = "",

    @SerializedName("suggested_reason")
    val suggestedReason: String = ""
)
