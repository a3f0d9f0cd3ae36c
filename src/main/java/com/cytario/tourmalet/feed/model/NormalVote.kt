/*
 * Open Vote subclass passing all four arguments through unchanged, each with an empty default.
 */
package com.cytario.tourmalet.feed.model

import androidx.annotation.Keep

@Keep
internal open class NormalVote(
    id: String = "",
    type: String = "",
    subtype: String = "",
    user: VotingUser = VotingUser()
) : Vote(
    id,
    type,
    subtype,
    user
)
