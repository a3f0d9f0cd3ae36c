/*
 * Identifies the voter by firebaseID; the default lets Kotlin generate a no-argument constructor.
 */
package com.cytario.tourmalet.feed.domain.model

import androidx.annotation.Keep

@Keep
data class VotingUser(
    var firebaseID: String = ""
)
