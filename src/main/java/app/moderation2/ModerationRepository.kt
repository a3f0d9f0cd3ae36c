/*
 * Contract for streaming a user's access status for a content type, each emission wrapped in a
 * Result.
 */
package app.moderation2

import app.content2.AccessStatus
import app.content2.ContentType
import kotlinx.coroutines.flow.Flow

interface ModerationRepository {
    fun observeModeration(userId: String, moderationAction: ContentType): Flow<Result<AccessStatus>>
}
