/*
 * Describes a feed block of suggested profiles, carrying its feed id, position, heading text and
 * the SuggestedProfileDTO list.
 */
package com.cytario.followersdata.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other properties, users has no default, so Kotlin callers must pass it.
 */
@Keep
data class SuggestedProfilesToFollowDTO(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("feed_id")
    val feedId: String = "",

    @SerializedName("feed_position")
    val feedPosition: Int = 0,

    @SerializedName("title")
    val title: String = "",

    @SerializedName("description")
    val description: String = "",

    @SerializedName("users")
    val users: List<SuggestedProfileDTO>
)
