/*
 * Dagger module that turns notification data sources into repository implementations. Each
 * provider call builds a new repository, but every settings repository receives the same
 * NotificationSettings object.
 */
package remote

import app.auth.datasource.NotificationDataSource
import app.notifications.NotificationSettingsRepository
import app.notifications.NotificationsRepository
import app.notifications.data.NotificationsDataSource
import app.notifications7.NotificationsRepositoryImpl
import app.notifications7.UserNotificationsSettingsRepositoryImpl
import com.cytario.teide.authentication.data.model.notifications.NotificationSettings
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers

@Module
class DataSourceModule(

) {
    companion object {
        /**
         * This lives in the companion object, so it is shared by all module instances and by every
         * settings repository the module creates.
         */
        private var notificationSettings = NotificationSettings()
    }


    @Provides
    fun createRepository(dataSource: NotificationsDataSource): NotificationsRepository {
        return NotificationsRepositoryImpl(dataSource)
    }


    @Provides
    fun createPrivatePropertiesRepository(privatePropertiesDS: NotificationDataSource):
            NotificationSettingsRepository {
        // Passes Dispatchers.IO as the dispatcher, together with the shared settings instance.
        return UserNotificationsSettingsRepositoryImpl(privatePropertiesDS, Dispatchers.IO, notificationSettings)
    }

}
