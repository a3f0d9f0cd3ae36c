/*
 * Decides whether a user may post or comment by choosing the ban flag that matches the content
 * type.
 */
package app.feed.mapper

import app.content2.AccessStatus
import app.content2.ContentType as ActionModeration
import com.cytario.teide.authentication.data.model.usermoderation.UserModerationDTO

class ModerationMapper {
    fun toModerationStatus(
        dto: UserModerationDTO,
        actionModeration: ActionModeration
    ): AccessStatus =
        when (
            when (actionModeration) {
                ActionModeration.Comments -> dto.isBannedForComment
                ActionModeration.Posts -> dto.isBannedForUpload
            }
        ) {
            // Any value other than true gives Allowed.
            true -> AccessStatus.Banned
            else -> AccessStatus.Allowed
        }

}
