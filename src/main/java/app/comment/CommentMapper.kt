package app.comment

import com.cytario.tourmalet.feed.comments.data.model.CommentDTO
import com.cytario.tourmalet.feed.comments.data.model.CommentUserDTO
import app.comments.model.Comment
import app.comments.model.CommentStats
import app.comments.model.UserThatCommented
import app.profile6.PublicProfile
import feed.comments.CommentState2
import app.comments.params.CommentWritten
import mention.mapping.MentionDtoMapper
import com.cytario.teide.authentication.domain.entity.UserTypeHolder
import java.util.UUID

class CommentMapper(val mentionMapper: MentionDtoMapper) {
    /**
     * A tombstone is deleted but not replaced. For example, isDeleted=true with isReplaced=false
     * gives true, while isDeleted=true with isReplaced=true gives false, so a replaced comment
     * still loads.
     */
    private fun isTombstone(dto: CommentDTO) = dto.isDeleted && !dto.isReplaced

    /**
     * A missing profile image becomes an empty string, and the verified flag comes from the user
     * type.
     */
    private fun mapCommentUser(user: CommentUserDTO): UserThatCommented {
        return UserThatCommented(
            user.firebaseID,
            user.username,
            user.profileImg ?: "",
            UserTypeHolder.isVerifiedType(
                user.tourmaletUserType,
            ),
        )
    }

    /**
     * Mentions for which the mention mapper returns null are dropped, and the rest of the comment
     * still loads.
     */
    fun toDomain(dto: CommentDTO): CommentState2 {
        if (isTombstone(dto)) return CommentState2.Empty
        return CommentState2.Loaded(
            Comment(
                id = dto._id,
                user = mapCommentUser(dto.user),
                text = dto.text,
                userReplyTo = dto.userReplyTo,
                mentions = dto.mentioned.mapNotNull { mentionMapper.toDomain(it) },
                stats = CommentStats(dto.stats.replies),
                created = dto.created,
                isEdited = dto.isEdited,
                isDeleted = dto.isDeleted,
                isReplaced = dto.isReplaced,
            ),
        )
    }

    /**
     * Each call draws a new random UUID as the id, so two calls give two ids, and fields not
     * passed keep CommentDTO's defaults.
     */
    fun toDto(
        data: CommentWritten,
        publicProfile: PublicProfile,
    ) = CommentDTO(
        _id = UUID.randomUUID().toString(),
        user =
            CommentUserDTO(
                publicProfile.id,
                publicProfile.profileImg,
                publicProfile.username,
                publicProfile.userType,
            ),
        text = data.text,
        userReplyTo = data.userReplyTo,
        mentioned = data.mentions.map { mentionMapper.toDto(it) },
    )
}
