package app.moderation2

import app.content2.AccessStatus
import app.content2.ContentType
import kotlinx.coroutines.flow.Flow as f_2

interface ModerationRepository {
    /**
     * Failures arrive as Result values for the given user and content type.
     */
    fun observeModeration(userId: String, moderationAction: ContentType): f_2<Result<AccessStatus>>
}
