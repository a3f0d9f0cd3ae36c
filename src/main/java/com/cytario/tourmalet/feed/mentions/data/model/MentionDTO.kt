/*
 * Carries a mention's firebaseID and username, both nullable and null by default.
 */
package com.cytario.tourmalet.feed.mentions.data.model

import androidx.annotation.Keep

@Keep
data class MentionDTO(
    var firebaseID: String? = null,
    var username: String? = null,
)
