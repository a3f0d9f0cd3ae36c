/*
 * Builds the notification sources and use cases in unscoped Dagger providers, so each injection
 * gets a new instance. Settings reading and updating both wrap NotificationSettingsRepository,
 * while grouping, marking read and counting unread all wrap NotificationsRepository. Only grouping
 * also reads remote config, and the data source is the one provider built from CoreComponent
 * directly.
 */
package app.components

import app.di5.CoreComponent
import app.notifications.NotificationSettingsRepository
import app.notifications.NotificationsRepository
import app.notifications.data.NotificationsDataSource
import app.notifications2.FetchUnreadNotificationsSizeUseCase
import app.notifications2.FetchUnreadNotificationsSizeUseCaseImpl
import app.notifications2.GetGroupedNotificationsUseCase
import app.notifications2.GroupedNotificationsUseCase
import app.notifications2.ReadNotificationsUseCase
import app.notifications2.ReadNotificationsUseCaseImpl
import app.notifications3.NotificationSettingUpdater
import app.notifications3.NotificationSettingUpdaterImpl
import app.notifications3.NotificationSettingsSource
import app.notifications3.NotificationSettingsSourceImpl
import config.remote.RemoteConfigReader
import dagger.Module
import dagger.Provides
import remote.CollectionRepositoryFactory

/**
 * The notification use cases AppComponents hands out; the repositories come from DataSourceModule.
 */
@Module
class NotificationsModule {

    /**
     * Notifications sit under the user's private profile document. Taken from CoreComponent by name:
     * its four collections share one type.
     */
    @Provides
    fun provideNotificationsDataSource(coreComponent: CoreComponent): NotificationsDataSource =
        CollectionRepositoryFactory().createDataSource(coreComponent.profilesCollection)

    /**
     * The source here and the updater below take the same repository type, and each call builds a
     * new wrapper around it.
     */
    @Provides
    fun provideSettingsSource(repository: NotificationSettingsRepository): NotificationSettingsSource =
        NotificationSettingsSourceImpl(repository)

    @Provides
    fun provideSettingUpdater(repository: NotificationSettingsRepository): NotificationSettingUpdater =
        NotificationSettingUpdaterImpl(repository)

    @Provides
    fun provideGroupedNotifications(
        repository: NotificationsRepository,
        remoteConfigReader: RemoteConfigReader
    ): GetGroupedNotificationsUseCase = GroupedNotificationsUseCase(repository, remoteConfigReader)

    /**
     * Marking read and counting unread go through NotificationsRepository, the same type the
     * grouping use case reads.
     */
    @Provides
    fun provideReadNotifications(repository: NotificationsRepository): ReadNotificationsUseCase =
        ReadNotificationsUseCaseImpl(repository)

    @Provides
    fun provideUnreadSize(repository: NotificationsRepository): FetchUnreadNotificationsSizeUseCase =
        FetchUnreadNotificationsSizeUseCaseImpl(repository)
}
