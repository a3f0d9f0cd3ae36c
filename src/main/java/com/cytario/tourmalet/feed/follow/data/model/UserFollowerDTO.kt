/*
 * Holds one follow entry: its _id, the user's profile and when it was created.
 */
package com.cytario.tourmalet.feed.follow.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class UserFollowerDTO(
    var _id: String = "",
    var user: UserFollowDTO = UserFollowDTO(),
    var created: Date = Date(),
)
