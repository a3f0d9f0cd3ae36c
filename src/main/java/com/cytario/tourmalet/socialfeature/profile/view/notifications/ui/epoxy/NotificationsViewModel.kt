/*
 * Looks up a notification group by locKey, postId, commentId and replyId, returning null when none
 * matches.
 */
package com.cytario.tourmalet.socialfeature.profile.view.notifications.ui.epoxy

import app.notifications.model.NotificationGroup

interface NotificationsViewModel {
    fun findNotificationGroup(
        locKey: String,
        postId: String,
        commentId: String,
        replyId: String,
        ): NotificationGroup?
}
