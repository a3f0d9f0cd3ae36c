/*
 * Nullable reaction fields with a java.time.Instant timestamp and nested ReactionUserDTO; all
 * default null.
 */
package com.cytario.tourmalet.feed.data.datasource.model

import androidx.annotation.Keep
import java.time.Instant

@Keep
data class ReactionDTO(
    val created: Instant? = null,
    val type: String? = null,
    val subtype: String? = null,
    val user: ReactionUserDTO? = null
)
