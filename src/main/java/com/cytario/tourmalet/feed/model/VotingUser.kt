package com.cytario.tourmalet.feed.model

import androidx.annotation.Keep
import com.cytario.teide.authentication.domain.entity.User

/**
 * Model class defining the user who cast a vote
 */
@Keep
internal data class VotingUser(
    var firebaseID: String = ""
) {
    /**
     * Only firebaseID is copied from the User.
     */
    constructor(user: User) : this(user.firebaseID)
}
