/*
 * Gson model of a block of suggested profiles that maps snake_case JSON keys such as feed_id onto
 * camelCase properties and nests a list of SuggestedProfileDTO under users. Because users has no
 * default value, Kotlin generates no no-argument constructor for this class.
 */
package com.cytario.tourmalet.feed.follow.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class SuggestedProfilesToFollowDTO(
    @JsonKey(value = "type")
    val type: String = "",

    @JsonKey(value = "feed_id")
    val feedId: String = "",

    @JsonKey(value = "feed_position")
    val feedPosition: Int = 0,

    @JsonKey(value = "title")
    val title: String = "",

    @JsonKey(value = "description")
    val description: String = "",

    @JsonKey(value = "users")
    val users: List<SuggestedProfileDTO>
)
