/*
 * Mirrors ReactionDTO but stores created as a Firebase Timestamp (aliased CreatedTime) and nests
 * ReactionUserResponseDTO.
 */
package com.cytario.tourmalet.feed.data.datasource.model

import androidx.annotation.Keep
import com.google.firebase.Timestamp as CreatedTime

@Keep
data class ReactionResponseDTO(
    val created: CreatedTime? = null,
    val type: String? = null,
    val subtype: String? = null,
    val user: ReactionUserResponseDTO? = null
)
