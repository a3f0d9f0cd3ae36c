package app.components

import app.notifications.NotificationSettingsRepository
import app.notifications2.ReadNotificationsUseCase
import app.notifications2.GetGroupedNotificationsUseCase
import app.notifications3.NotificationSettingUpdater
import app.notifications3.NotificationSettingsSource
import app.notifications2.FetchUnreadNotificationsSizeUseCase as RaceTabFragment

/**
 * Dependencies an implementation must supply; callers get each one from here by its declared type,
 * not by the property name.
 */
interface AppComponents {

    val networkClient: NotificationSettingsSource

    val settings: GetGroupedNotificationsUseCase

    val scheduleReportUseCase: NotificationSettingUpdater

    val searchRepository: NotificationSettingsRepository

    val analytics: ReadNotificationsUseCase

    val reportingScreen: RaceTabFragment

}
