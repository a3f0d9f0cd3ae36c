package app.di4

import android.app.Application
import app.auth.injection.AuthComponentResolver
import app.config2.ConfigurationHolder
import app.device2.PreferencesProvider
import app.di6.LanguagesModule
import app.preferences.KeyValueStore
import app.preferences.SharedPreferencesStore
import performance.PerformanceMonitor
import repo.RepoModule
import session.SessionModule
import sonic.datasource.SonicDataSource
import view.ViewModule

/**
 * The menu graph's stores, performance monitor and Sonic data source. The app keeps its stored
 * session and settings in one preferences file, so all four stores the menu clears are that file.
 */
class MenuDependencies(private val app: Application) : ViewModule, SessionModule, RepoModule {

    private val store: KeyValueStore = SharedPreferencesStore(PreferencesProvider(app).getPreferences())

    override fun getHomeMenuStore(): KeyValueStore = store
    override fun getScheduleMenuStore(): KeyValueStore = store
    override fun getNewsMenuStore(): KeyValueStore = store
    override fun getSettingsMenuStore(): KeyValueStore = store

    override fun getPerformanceMonitor(): PerformanceMonitor = PerformanceMonitor()

    override fun getSonicDataSource(): SonicDataSource =
        LanguagesModule().provideSonicDataSource(
            ConfigurationHolder.getConfigurationComponent(app).getAnalytics(),
            AuthComponentResolver.provideAuthComponent(app).getGoogleCredentialSource()
        )
}
