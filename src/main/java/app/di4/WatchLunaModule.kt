package app.di4

import android.app.Application
import app.auth.repository.SonicTokenRepo
import app.auth4.TokenRepository
import app.content.mapper.ComponentItemMapper
import app.debug.isDebuggable
import app.environment3.EnvironmentManager
import app.environment3.EnvironmentUrls
import app.factory2.ConfigFactory
import app.mux.MuxAnalytics
import app.mux.MuxPlugin
import app.session3.SessionManager
import auth.usecase.GiTokenUseCase
import com.cytario.tourmalet.R
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoderImpl
import di.session.LunaPluginProvider
import luna.LunaInitializer
import luna.LunaWrapper
import luna.LunaWrapperImpl
import app.feed.contract.VideoStatusSource
import app.res.LunaSdk
import app.watch.repository.VideoFavouritesRepositoryImpl
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers

/**
 * The Luna side of the watch graph that the view and SDK modules don't hold: the tile mapper the
 * component factories take, the video favourites kept through the Luna SDK, and the Luna session: its
 * session manager (whose user setup starts the player analytics plugin), the SDK wrapper and the analytics plugin
 * that follows the Sonic token. App name, version and debug flag are read from the application as App
 * reads them for the Luna component.
 */
@Module
object WatchLunaModule {
    @Provides
    fun provideComponentItemMapper(): ComponentItemMapper = ComponentItemMapper()

    @Provides
    fun provideVideoStatusSource(lunaSdk: LunaSdk): VideoStatusSource =
        VideoFavouritesRepositoryImpl(lunaSdk, Dispatchers.IO)

    @Provides
    fun provideSessionManager(application: Application, lunaSdk: LunaSdk, environmentUrls: EnvironmentUrls): SessionManager =
        LunaPluginProvider().createPlugin(
            lunaSdk,
            ConfigFactory().run {
                createController(
                    createConfig(versionName(application), appName(application), application.isDebuggable(), environmentUrls),
                    application,
                    lunaSdk,
                )
            },
        )

    @Provides
    fun provideLunaWrapper(
        application: Application,
        lunaSdk: LunaSdk,
        environmentManager: EnvironmentManager,
        firebaseIdRepository: TokenRepository,
        sessionManager: SessionManager,
        giTokenUseCase: GiTokenUseCase,
    ): LunaWrapper = LunaWrapperImpl(
        LunaInitializer(lunaSdk, appName(application), versionName(application)),
        environmentManager,
        firebaseIdRepository,
        sessionManager,
        giTokenUseCase,
    )

    @Provides
    fun provideMuxPlugin(sessionManager: SessionManager, sonicTokenRepository: SonicTokenRepo): MuxPlugin =
        MuxAnalytics(sessionManager, sonicTokenRepository, SonicTokenDecoderImpl())

    private fun appName(application: Application): String = application.resources.getString(R.string.app_name)

    private fun versionName(application: Application): String =
        application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
}
