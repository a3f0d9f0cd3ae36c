/*
 * Comment record mapped to Firestore documents, nesting a User, a MentionDTO list and a
 * CommentStatsDTO; defaults everywhere give a no-argument constructor.
 */
package com.cytario.tourmalet.comments.data.model

import androidx.annotation.Keep
import com.google.firebase.firestore.ServerTimestamp as e0
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.mentions.data.model.MentionDTO
import java.util.Date

@Keep
data class CommentDTO(
    var _id: String = "",
    var user: User = User(),
    var text: String = "",
    var userReplyTo: String = "",
    var mentioned: List<MentionDTO> = listOf(),
    var stats: CommentStatsDTO = CommentStatsDTO(),
    @field:e0 var created: Date? = null,
    @JvmField var isEdited: Boolean = false,
    @JvmField var isDeleted: Boolean = false,
    @JvmField var isReplaced: Boolean = false,
)
