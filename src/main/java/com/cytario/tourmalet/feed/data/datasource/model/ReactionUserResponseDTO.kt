/*
 * Same four nullable strings as ReactionUserDTO, but a distinct type, so instances never compare
 * equal.
 */
package com.cytario.tourmalet.feed.data.datasource.model

import androidx.annotation.Keep

@Keep
data class ReactionUserResponseDTO(
    val firebaseID: String? = null,
    val username: String? = null,
    val profileImg: String? = null,
    val tourmalet_user_type: String? = null
)
