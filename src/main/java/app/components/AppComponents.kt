/*
 * Declares a Dagger component that takes three parent components as dependencies and adds the
 * data-source and notifications modules. It exposes notification settings sources, an updater, a
 * repository and notification use cases as provision properties. Callers must build it through the
 * nested Builder.
 */
package app.components

import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationComponent
import app.di5.CoreComponent
import app.notifications.NotificationSettingsRepository
import app.notifications2.ReadNotificationsUseCase
import app.notifications2.GetGroupedNotificationsUseCase
import app.notifications3.NotificationSettingUpdater
import app.notifications3.NotificationSettingsSource
import app.notifications2.FetchUnreadNotificationsSizeUseCase as RaceTabFragment
import dagger.Component
import remote.DataSourceModule

@Component(
    dependencies = [CoreComponent::class, AuthComponent::class, ConfigurationComponent::class],
    modules = [DataSourceModule::class, NotificationsModule::class]
)
interface AppComponents {

    val networkClient: NotificationSettingsSource

    val settings: GetGroupedNotificationsUseCase

    val scheduleReportUseCase: NotificationSettingUpdater

    val searchRepository: NotificationSettingsRepository

    val analytics: ReadNotificationsUseCase

    /**
     * RaceTabFragment is the import alias for FetchUnreadNotificationsSizeUseCase, so this
     * property provides that use case.
     */
    val reportingScreen: RaceTabFragment

    /**
     * appgraph.AppComponentFactory sets all three components before build().
     */
    @Component.Builder
    interface Builder {
        /**
         * Each of the three setters must be called before build(); the Dagger-generated builder
         * rejects a missing dependency component.
         */
        fun coreComponent(component: CoreComponent): Builder
        fun authComponent(component: AuthComponent): Builder
        fun configurationComponent(component: ConfigurationComponent): Builder
        fun build(): AppComponents
    }
}
