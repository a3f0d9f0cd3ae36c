package app.notifications.model

/**
 * Notifications sharing the four keys locKey, postId, commentId and replyId. latest holds the
 * newest one (or nothing), others the rest, newest first.
 */
data class NotificationGroup(
    val locKey: String,
    val postId: String,
    val commentId: String,
    val replyId: String,
    val latest: List<Notification>,
    val others: List<Notification>
) {
    val firstNotification: Notification?
        get() = latest.firstOrNull()

    val notification: Notification?
        get() = firstNotification

    val notifications: List<Notification>
        get() = latest + others

    val numOtherUsers: Int
        get() = others.size
}
