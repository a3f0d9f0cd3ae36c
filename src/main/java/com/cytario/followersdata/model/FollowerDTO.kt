/*
 * Pairs a follower record id with its user and creation date, all defaulted.
 */
package com.cytario.followersdata.model

import androidx.annotation.Keep
import com.cytario.teide.authentication.domain.entity.User
import java.util.Date

@Keep
data class FollowerDTO(
    var _id: String = "",
    var user: User = User(),
    var created: Date = Date()
)
