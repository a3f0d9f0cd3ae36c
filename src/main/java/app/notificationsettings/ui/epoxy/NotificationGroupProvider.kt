package app.notificationsettings.ui.epoxy

import app.notifications.model.NotificationGroup

/**
 * Finds a shown group by the four keys that identify a row, or null if none matches.
 */
interface NotificationGroupProvider {
    fun findNotificationGroup(locKey: String, postId: String, commentId: String, replyId: String): NotificationGroup?
}
