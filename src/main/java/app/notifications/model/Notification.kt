package app.notifications.model

import app.navigation2.NavigationDirection
import com.cytario.teide.authentication.domain.entity.User
import java.util.Date

/**
 * One notification as NotificationMapper builds it from a NotificationDTO. locKey and
 * textArguments give the localised message; preview is the post image, shown only when
 * showPreview is set.
 */
data class Notification(
    val id: String,
    val type: NotificationType,
    val isRead: Boolean,
    val date: Date,
    val user: User,
    val postId: String,
    val commentId: String,
    val replyId: String,
    val locKey: String,
    val textArguments: List<String>,
    val preview: String?,
    val showPreview: Boolean
) {
    enum class NotificationType { FOLLOW, INTERACTION }

    /**
     * Where a tap on the notification leads: a follow opens the followers list (HomeDirection), an
     * interaction the post at its comment and reply.
     */
    val direction: NavigationDirection
        get() = when (type) {
            NotificationType.FOLLOW -> NavigationDirection.HomeDirection
            NotificationType.INTERACTION -> NavigationDirection.CommentDirection(postId, commentId, replyId)
        }
}

typealias Notification2 = Notification
