/*
 * Supplies one ViewModelProvider.Factory for both notification screens. The use cases, the profile
 * provider and the settings source and updater are injected once, when the factory is provided.
 * They are then shared by every view model that factory builds. Only the auth use cases and the
 * configuration readers are fetched from their components each time a view model is made.
 */
package di.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationsComponent
import app.di5.ViewModelFactory
import app.notifications2.GetGroupedNotificationsUseCase
import app.notifications2.ReadNotificationsUseCase
import app.notifications3.NotificationSettingUpdater
import app.notifications3.NotificationSettingsSource
import app.notificationsettings.NotificationSettingsViewModel
import app.notificationsettings.NotificationsViewModel
import app.profile.usecase.PublicProfileProvider
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import remote.DataSourceModule
import app.components.NotificationsModule as NotificationsUseCaseModule

/**
 * The notifications and notification settings screens' bindings: the notification use cases
 * (NotificationsUseCaseModule, over the repositories of DataSourceModule) and a view model factory
 * that builds a new view model of either screen on each request.
 */
@Module(includes = [NotificationsUseCaseModule::class, DataSourceModule::class])
object NotificationsModule {

    /**
     * There is no scope annotation, so each injection makes a new factory holding its own captured
     * dependencies. The map keys are the two view model classes.
     */
    @Provides
    fun provideViewModelFactory(
        getGroupedNotificationsUseCase: GetGroupedNotificationsUseCase,
        readNotificationsUseCase: ReadNotificationsUseCase,
        publicProfileProvider: PublicProfileProvider,
        settingsSource: NotificationSettingsSource,
        settingUpdater: NotificationSettingUpdater,
        authComponent: AuthComponent,
        configurationsComponent: ConfigurationsComponent,
    ): ViewModelProvider.Factory = ViewModelFactory(
        mapOf(
            NotificationsViewModel::class.java to Provider<ViewModel> {
                // Arguments are positional and must match NotificationsViewModel's constructor.
                // This screen gets the GiAuthUseCase, while the settings screen below gets the
                // SonicAuthUseCase.
                NotificationsViewModel(
                    getGroupedNotificationsUseCase,
                    readNotificationsUseCase,
                    publicProfileProvider,
                    authComponent.getGiAuthUseCase()
                )
            },
            NotificationSettingsViewModel::class.java to Provider<ViewModel> {
                // Tracking and remote config are both taken from the configurations component on
                // each build, alongside the injected settings source and updater.
                NotificationSettingsViewModel(
                    settingsSource,
                    settingUpdater,
                    configurationsComponent.getTracking(),
                    configurationsComponent.getRemote(),
                    authComponent.getSonicAuthUseCase()
                )
            },
        )
    )
}
