/*
 * Mutable flags marking a comment as being replied to or edited.
 */
package com.cytario.tourmalet.comments.domain.entity

import androidx.annotation.Keep

@Keep
data class CommentState(
    var isBeingReplied: Boolean = false,
    var isBeingEdited: Boolean = false,
)
