/*
 * Per-comment reply count for Firestore mapping, defaulting to zero.
 */
package com.cytario.tourmalet.comments.data.model

import androidx.annotation.Keep

@Keep
data class CommentStatsDTO(
    var replies: Int = 0,
)
