/*
 * Describes one notification with body, title, post, user, related IDs and trigger type; every
 * property has a default, so it can be built without arguments.
 */
package com.cytario.tourmalet.notificationsdata.model

import androidx.annotation.Keep
import com.cytario.teide.authentication.domain.entity.User
import java.util.Date

@Keep
data class NotificationDTO(
    var _id: String = "",
    var body: NotificationBodyDTO = NotificationBodyDTO(listOf(""), ""),
    var created: Date = Date(),
    @JvmField var isHidden: Boolean = false,
    @JvmField var isRead: Boolean = false,
    var lastModified: Date = Date(),
    var commentID: String = "",
    var replyID: String = "",
    var post: PostDTO = PostDTO("", PostImageDTO(0, "", 0)),
    var title: NotificationTitleDTO = NotificationTitleDTO(""),
    var user: User = User(),
    var voteID: String = "",
    var triggerType: String = ""
) {
    /**
     * Exact, case-sensitive match, so "Follow" or an empty triggerType returns false.
     */
    fun isFollowNotification() = triggerType == FOLLOW_TRIGGER

    companion object {
        const val FOLLOW_TRIGGER = "follow"
    }
}
