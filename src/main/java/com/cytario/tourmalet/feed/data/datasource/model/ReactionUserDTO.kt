/*
 * Four nullable strings, each null by default, so the class has a no-argument constructor.
 */
package com.cytario.tourmalet.feed.data.datasource.model

import androidx.annotation.Keep

@Keep
data class ReactionUserDTO(
    val firebaseID: String? = null,
    val username: String? = null,
    val profileImg: String? = null,
    val tourmalet_user_type: String? = null
)
