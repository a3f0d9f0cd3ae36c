/*
 * Contract mapping a content type to a stream of access statuses.
 */
package app.feed.moderation

import app.content2.AccessStatus
import app.content2.ContentType
import kotlinx.coroutines.flow.Flow

interface BannedStatusUseCase {
    fun execute(actionModeration: ContentType): Flow<AccessStatus>
}
