/*
 * Wires remote config and environment selection in a chain. The reader wraps the wrapper, the Gson
 * parser reads through the reader, and the environment manager sits on a source backed by the
 * KeyValueStore that ConfigComponent supplies. The four page types all delegate to the environment
 * manager. Providers without Reusable build a new object on every request.
 */
package app.configuration

import app.environment.EnvironmentSource
import app.environment.StorageEnvironmentSource
import app.environment2.EnvironmentPageProvider
import app.environment2.EnvironmentPageProviderImpl
import app.environment2.PageSaver
import app.environment2.PageSaverImpl
import app.environment2.PageSelector
import app.environment2.PageSelectorImpl
import app.environment2.SiteBuilderPageProvider
import app.environment2.SiteBuilderPageProviderImpl
import app.environment3.EnvironmentManager
import app.environment3.EnvironmentUrls
import app.preferences.KeyValueStore
import config.remote.GsonRemoteConfigParser
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import config.remote.RemoteConfigReaderImpl
import config.remote.RemoteConfigWrapper
import dagger.Module
import dagger.Provides
import dagger.Reusable

/**
 * Bindings of the configurations component (app.config2.AppComponent). The remote config wrapper
 * and the environment manager are reused, so every holder of the component reads the same ones.
 */
@Module
class ConfigurationsModule {

    @Provides
    @Reusable
    fun provideRemoteConfigWrapper(): RemoteConfigWrapper = RemoteConfigWrapper()

    @Provides
    fun provideRemoteConfigReader(wrapper: RemoteConfigWrapper): RemoteConfigReader =
        RemoteConfigReaderImpl(wrapper)

    @Provides
    fun provideRemoteConfigParser(reader: RemoteConfigReader): RemoteConfigParser =
        GsonRemoteConfigParser(reader)

    /**
     * The chosen environment is read from and written to the KeyValueStore the component takes
     * from outside, which ConfigModule backs with the private preferences file.
     */
    @Provides
    fun provideEnvironmentSource(store: KeyValueStore): EnvironmentSource =
        StorageEnvironmentSource(store)

    @Provides
    @Reusable
    fun provideEnvironmentManager(source: EnvironmentSource): EnvironmentManager =
        EnvironmentManager(source)

    /**
     * Takes no inputs, and FeedDataModule reads the gateway url through the class's static field
     * rather than through this instance.
     */
    @Provides
    fun provideEnvironmentUrls(): EnvironmentUrls = EnvironmentUrls()

    /**
     * The page provider, site-builder provider, selector and saver below all read the environment
     * through the manager, not through the store directly.
     */
    @Provides
    fun provideEnvironmentPageProvider(manager: EnvironmentManager): EnvironmentPageProvider =
        EnvironmentPageProviderImpl(manager)

    @Provides
    fun provideSiteBuilderPageProvider(manager: EnvironmentManager): SiteBuilderPageProvider =
        SiteBuilderPageProviderImpl(manager)

    @Provides
    fun providePageSelector(manager: EnvironmentManager): PageSelector = PageSelectorImpl(manager)

    @Provides
    fun providePageSaver(manager: EnvironmentManager): PageSaver = PageSaverImpl(manager)
}
