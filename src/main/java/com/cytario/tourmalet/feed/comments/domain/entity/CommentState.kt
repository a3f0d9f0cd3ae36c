/*
 * Two mutable flags defaulting to false; nothing prevents both being true.
 */
package com.cytario.tourmalet.feed.comments.domain.entity

import androidx.annotation.Keep

@Keep
data class CommentState(
    var isBeingReplied: Boolean = false,
    var isBeingEdited: Boolean = false
)
