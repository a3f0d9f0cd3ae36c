/*
 * Wraps a flow of raw notification lists as a flow of domain lists. Nothing runs until collection,
 * when the source is collected through a mapping collector that forwards each mapped list.
 */
package app.notifications7

import app.notification.NotificationMapper
import app.notifications.model.Notification
import com.cytario.tourmalet.notificationsdata.model.NotificationDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupedNotificationsFlow(
    private val flow: Flow<List<NotificationDTO>>,
    private val mapper: NotificationMapper,
) : Flow<List<Notification>> {

    override suspend fun collect(
        collector: FlowCollector<List<Notification>>,
    ) {
        flow.collect(GroupedNotificationsCollector(collector = collector, mapper = mapper))
    }
}
