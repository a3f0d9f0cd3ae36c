/*
 * Declares a store that holds two ordered lists of NotificationDTO, one pinned and one regular,
 * plus a single current id string. Callers can replace the whole regular list or append to it.
 * They can append to the pinned list or overwrite an entry in it by index. Entries can be removed
 * by value or by index into the regular list, and both lists can be cleared together.
 * NotificationRepositoryImpl backs this store with in-memory lists.
 */
package app.notifications6

import com.cytario.tourmalet.notificationsdata.model.NotificationDTO

interface NotificationRepository {
    public abstract fun setCurrentId(currentId: kotlin.String): kotlin.Unit

    public abstract fun clearAll(): kotlin.Unit

    public abstract fun getCurrentId(): kotlin.String

    public abstract fun setNotifications(data: kotlin.collections.List<NotificationDTO>): kotlin.Unit

    public abstract fun replacePinnedNotification(
        index: kotlin.Int,
        notification: NotificationDTO,
    ): kotlin.Unit

    public abstract fun removeNotification(notification: NotificationDTO): kotlin.Unit

    public abstract fun removeNotificationAt(index: kotlin.Int): kotlin.Unit

    public abstract fun getPinnedNotifications(): kotlin.collections.List<NotificationDTO>

    public abstract fun getNotifications(): kotlin.collections.List<NotificationDTO>

    public abstract fun addNotification(notification: NotificationDTO): kotlin.Unit

    public abstract fun addPinnedNotification(notification: NotificationDTO): kotlin.Unit
}
