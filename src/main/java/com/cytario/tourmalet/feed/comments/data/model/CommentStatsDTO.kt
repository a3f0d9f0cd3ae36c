/*
 * Reply count nested inside a comment document; stays zero when the field is absent.
 */
package com.cytario.tourmalet.feed.comments.data.model

import androidx.annotation.Keep

@Keep
data class CommentStatsDTO(
    var replies: Int = 0
)
