/*
 * Holds a comment's reply count, zero by default; @Keep protects it from shrinking.
 */
package com.cytario.tourmalet.comments.domain.entity

import androidx.annotation.Keep

@Keep
data class CommentStats(
    var replies: Int = 0
)
