/*
 * Creates notification data sources for Firestore collections. Each call builds a new data source,
 * but all of them share one lazily created NotificationRepositoryImpl held in the companion
 * object.
 */
package remote

import app.notifications.data.NotificationsDataSource
import app.notifications.data.NotificationsDataSourceImpl
import app.notifications6.NotificationRepository
import app.notifications6.NotificationRepositoryImpl
import com.google.firebase.firestore.CollectionReference

class CollectionRepositoryFactory {

    fun createDataSource(collection: CollectionReference): NotificationsDataSource {
        return NotificationsDataSourceImpl(collection, getRepository())
    }


    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still get a single
         * instance.
         */
        private val repositoryLazy = lazy { NotificationRepositoryImpl() }
        private fun getRepository() : NotificationRepository = repositoryLazy.value
    }

}
