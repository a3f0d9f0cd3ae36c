/*
 * Converts a list of notification transfer objects into Notification models and drops any entry
 * whose mapping fails. mapNotifications loops over the input and calls mapNotification for each
 * item. mapNotification uses isFollowNotification() to choose the type, the message key and
 * arguments, and whether a post image is attached. The private helpers keep no state, so the order
 * in which they are called does not matter.
 */
package app.notification

import app.notification.error.NotificationMappingException
import app.notifications.model.Notification
import com.cytario.tourmalet.notificationsdata.model.NotificationDTO
import com.cytario.tourmalet.notificationsdata.model.PostDTO
import timber.log.Timber

class NotificationMapper {

    /**
     * Only non-follow notifications with a non-blank post image src get an image. For example, a
     * follow gives (null, false), an interaction with src "a.jpg" gives ("a.jpg", true), and an
     * interaction with a blank src gives (null, false).
     */
    private fun buildImageSource(isFollow: Boolean, post: PostDTO): Pair<String?, Boolean> {
        var imageSource: String? = null
        var isImageRequired = false
        if (!isFollow && post.image.src.isNotBlank()) {
            isImageRequired = true
            imageSource = post.image.src
        }
        return Pair(imageSource, isImageRequired)
    }

    /**
     * Follow notifications take their localization key from the title, and all others take it from
     * the body.
     */
    private fun getMessageKey(isFollow: Boolean, notif: NotificationDTO) =
        if (isFollow) {
            notif.title.locKey
        } else {
            notif.body.locKey
        }

    /**
     * A follow message is formatted with the notification user's username alone, while other
     * messages use the body args after a null check.
     */
    private fun getMessageArgs(isFollow: Boolean, notif: NotificationDTO): List<String> {
        return if (isFollow) {
            listOf(notif.user.username)
        } else {
            validateLocArgs(notif.body.locArgs)
        }
    }

    private fun getNotificationType(isFollow: Boolean) =
        if (isFollow) {
            Notification.NotificationType.FOLLOW
        } else {
            Notification.NotificationType.INTERACTION
        }

    /**
     * The first null arg fails the whole notification instead of being replaced; mapNotifications
     * catches the exception and skips that item.
     */
    private fun validateLocArgs(locArgs: List<String?>): List<String> {
        return locArgs.map {
            it ?: throw NotificationMappingException("Notification Local Args field contains a null value")
        }
    }

    fun mapNotifications(notificationDTOList: List<NotificationDTO>): List<Notification> {
        val notifications = mutableListOf<Notification>()
        for (notif in notificationDTOList) {
            var resp: Notification? = null
            // A NotificationMappingException is logged and drops only this item, but any other
            // exception escapes and ends the whole mapping.
            try {
                resp = mapNotification(notif)
            } catch (ex: NotificationMappingException) {
                Timber.e(ex)
            }
            if (resp != null) {
                notifications.add(resp)
            }
        }
        return notifications
    }

    private fun mapNotification(notificationDTO: NotificationDTO): Notification {
        // The boolean from buildImageSource becomes the last argument of Notification.
        val (imageSource, isAnimationRequired) = buildImageSource(
            notificationDTO.isFollowNotification(),
            notificationDTO.post
        )

        return Notification(
            notificationDTO._id,
            getNotificationType(notificationDTO.isFollowNotification()),
            notificationDTO.isRead,
            notificationDTO.created,
            notificationDTO.user,
            notificationDTO.post._id,
            notificationDTO.commentID,
            notificationDTO.replyID,
            getMessageKey(notificationDTO.isFollowNotification(), notificationDTO),
            getMessageArgs(notificationDTO.isFollowNotification(), notificationDTO),
            imageSource,
            isAnimationRequired
        )
    }
}
