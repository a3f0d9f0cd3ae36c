/*
 * Holds a mention's Firebase ID and username; both default to null.
 */
package com.cytario.tourmalet.mentions.data.model

import androidx.annotation.Keep

@Keep
data class MentionDTO(
    var firebaseID: String? = null,
    var username: String? = null
)
