/*
 * Adapts a downstream collector of domain notifications to accept raw lists: each list emitted is
 * mapped as a whole and forwarded at once, with nothing buffered.
 */
package app.notifications7

import app.notification.NotificationMapper
import app.notifications.model.Notification
import com.cytario.tourmalet.notificationsdata.model.NotificationDTO
import kotlinx.coroutines.flow.FlowCollector

class GroupedNotificationsCollector(
    private val collector: FlowCollector<List<Notification>>,
    private val mapper: NotificationMapper,
) : FlowCollector<List<NotificationDTO>> {

    override suspend fun emit(value: List<NotificationDTO>) {
        collector.emit(mapper.mapNotifications(value))
    }
}
