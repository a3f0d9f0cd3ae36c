/*
 * Keeps notifications in memory as two mutable lists and a current id, all owned by this one
 * instance. The getters return the backing lists themselves, so later adds and removals are
 * visible through lists that callers already hold.
 */
package app.notifications6

import com.cytario.tourmalet.notificationsdata.model.NotificationDTO

class NotificationRepositoryImpl : NotificationRepository {
    private val pinnedNotifications: MutableList<NotificationDTO> = mutableListOf<NotificationDTO>()

    private val notifications: MutableList<NotificationDTO> = mutableListOf<NotificationDTO>()

    private var currentId: String = ""
    override fun setCurrentId(currentId: String) {
        this.currentId = currentId
    }
    
    /**
     * Empties both lists but leaves currentId as it was.
     */
    override fun clearAll() {
        this.pinnedNotifications.clear()
        this.notifications.clear()
    }
    
    override fun getCurrentId(): String = currentId
    
    /**
     * Replaces only the regular list by copying in the elements of data. The pinned list is left
     * untouched.
     */
    override fun setNotifications(data: List<NotificationDTO>) {
        this.notifications.clear()
        this.notifications.addAll(data)
    }
    
    /**
     * Throws IndexOutOfBoundsException unless index falls in 0 until the pinned list's size, so
     * this method cannot append.
     */
    override fun replacePinnedNotification(index: Int, notification: NotificationDTO) {
        pinnedNotifications[index] = notification
    }
    /**
     * Removes the first equal element from each list, so a notification held in both lists leaves
     * both. A value that is absent changes nothing.
     */
    override fun removeNotification(notification: NotificationDTO) {
        pinnedNotifications.remove(notification)
        notifications.remove(notification)
    }
    /**
     * The index refers to the regular list only, and an index out of range throws.
     */
    override fun removeNotificationAt(index: Int) {
        notifications.removeAt(index)
    }
    override fun getPinnedNotifications(): List<NotificationDTO> = pinnedNotifications
    override fun getNotifications(): List<NotificationDTO> = notifications
    override fun addNotification(notification: NotificationDTO) {
        notifications.add(notification)
    }
    override fun addPinnedNotification(notification: NotificationDTO) {
        pinnedNotifications.add(notification)
    }
}
