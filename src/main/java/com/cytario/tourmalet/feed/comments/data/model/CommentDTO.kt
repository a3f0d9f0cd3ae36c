/*
 * Firestore comment record nesting its author and reply stats; defaults everywhere give the
 * no-argument constructor Firestore needs.
 */
package com.cytario.tourmalet.feed.comments.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp
import com.cytario.tourmalet.feed.mentions.data.model.MentionDTO
import java.util.Date

@Keep
data class CommentDTO(
    var _id: String = "",
    var user: CommentUserDTO = CommentUserDTO(),
    var text: String = "",
    var userReplyTo: String = "",
    var mentioned: List<MentionDTO> = listOf(),
    var stats: CommentStatsDTO = CommentStatsDTO(),
    @ServerTimestamp
    var created: Date? = null,
    @JvmField
    var isEdited: Boolean = false,
    @JvmField
    var isDeleted: Boolean = false,
    @JvmField
    var isReplaced: Boolean = false
)
