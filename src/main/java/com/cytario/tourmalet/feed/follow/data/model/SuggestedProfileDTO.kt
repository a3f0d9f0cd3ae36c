/*
 * Gson model of one suggested profile, where JsonKey is SerializedName under another name. It maps
 * JSON keys such as firebaseID and tourmalet_user_type onto the Kotlin names userId and userType.
 */
package com.cytario.tourmalet.feed.follow.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class SuggestedProfileDTO(
    @JsonKey("firebaseID")
    val userId: String = "",

    @JsonKey("username")
    val username: String = "",

    @JsonKey("profileImg")
    val profileImg: String = "",

    @JsonKey("tourmalet_user_type")
    val userType: String = "",

    @JsonKey("suggested_reason")
    val suggestedReason: String = ""
)
