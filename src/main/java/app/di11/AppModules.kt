package app.di11

import app.analytics2.SearchEventHandler as AnalyticsTracker
import android.os.Build
import clientconfig.ClientConfig
import scope.ScopeProvider as DispatcherProvider
import app.favorites.FavoriteCacheFetcher
import app.favorites.FavoriteFetcher
import app.favorites.FavoriteRepositoryHolder
import app.feature.ArticleFeature
import app.feature.AuthFeature
import app.feature.CastFeature as CastConnectionFeature
import app.feature.CatalogFeature as ContentFeature
import app.feature.TerritoryFeature
import app.language3.LanguageRepositoryHolder
import app.device2.AppRestarter as ActivityLifecycleAdapter
import app.device2.LunaSanityChecker as ActivityLifecycleTracker
import org.koin.dsl.module
import playback.PlaybackRepository
import playback.PlaybackRepositoryImpl
import region.TerritoryDetector
import app.showvideo.ShowVideoFetcher
import app.showvideo.SonicRepositoryHolder
import app.usecase2.CollectionUseCase
import app.usecase2.FilteredPageFetcher
import app.usecase2.LinkUseCase
import app.usecase2.NextVideosUseCase
import app.usecase2.PageRefreshUseCase
import app.usecase2.SonicAccountUseCase
import app.usecase2.SonicCatalogUseCase
import app.usecase2.SonicPlaybackUseCase
import app.usecase2.SonicProfileUseCase
import app.usecase2.SonicSessionUseCase
import app.usecase2.SonicStreamUseCase
import app.usecase2.UpdatesUseCase
import app.usecase2.VideoUseCase

val platformModule = module {
    // Every resolution builds a new anonymous object. The empty body only compiles while every
    // DispatcherProvider member has a default implementation.
    factory<DispatcherProvider> { object : DispatcherProvider {} }
    single { ActivityLifecycleAdapter(get(), get(), get()) }
    single { ActivityLifecycleTracker(get(), get()) }
    single<PlaybackRepository> { PlaybackRepositoryImpl() }
    // This is an unqualified Int binding, so any other get<Int>() in the graph receives the SDK
    // level. A second unqualified Int definition would collide with this one.
    single<Int> { Build.VERSION.SDK_INT }
}

val analyticsModule = module(moduleDeclaration = ApiModule)

val deviceModule = module(moduleDeclaration = CoreModule)

val storageModule = module {
}

val serviceModule = module {
}

val realtimeModule = module {
}

val networkModule = module {
    single {
        // Dependencies are resolved in this order; the constructor takes them in a different one.
        val collectionUseCase: CollectionUseCase = get()
        val filteredPageFetcher: FilteredPageFetcher = get()
        val nextVideosUseCase: NextVideosUseCase = get()
        val languageRepositoryHolder: LanguageRepositoryHolder = get()
        val favoriteCacheFetcher: FavoriteCacheFetcher = get()
        val favoriteFetcher: FavoriteFetcher = get()
        val favoriteRepositoryHolder: FavoriteRepositoryHolder = get()
        val pageRefreshUseCase: PageRefreshUseCase = get()
        val sonicAccountUseCase: SonicAccountUseCase = get()
        val sonicSessionUseCase: SonicSessionUseCase = get()
        val sonicPlaybackUseCase: SonicPlaybackUseCase = get()
        val sonicProfileUseCase: SonicProfileUseCase = get()
        val sonicRepositoryHolder: SonicRepositoryHolder = get()
        val sonicCatalogUseCase: SonicCatalogUseCase = get()
        val sonicStreamUseCase: SonicStreamUseCase = get()
        val linkUseCase: LinkUseCase = get()
        val showVideoFetcher: ShowVideoFetcher = get()
        val updatesUseCase: UpdatesUseCase = get()
        val videoUseCase: VideoUseCase = get()
        // These arguments are positional, so they must follow the constructor's order, not the
        // resolution order above. Swapping two parameters of the same type would still compile.
        ContentFeature(
            collectionUseCase,
            sonicStreamUseCase,
            sonicPlaybackUseCase,
            languageRepositoryHolder,
            favoriteFetcher,
            favoriteRepositoryHolder,
            favoriteCacheFetcher,
            nextVideosUseCase,
            updatesUseCase,
            sonicProfileUseCase,
            videoUseCase,
            sonicCatalogUseCase,
            sonicRepositoryHolder,
            sonicSessionUseCase,
            linkUseCase,
            filteredPageFetcher,
            showVideoFetcher,
            pageRefreshUseCase,
            sonicAccountUseCase,
        )
    }
}

val featureModule = module {
}

val reportModule = module {
    single {
        // Named arguments make this list independent of the constructor's order. Each get()
        // resolves by the parameter's declared type.
        AuthFeature(
            observeUserLoginStateUseCase = get(),
            getUserLoginStateUseCase = get(),
            logoutUseCase = get(),
            restorePurchaseLoginUseCase = get(),
            userAnalyticsFeature = get(),
            linkDeviceUseCase = get(),
            lunaPreferences = get(),
            selteviaAuthenticationUseCase = get(),
            reCaptchaAuthenticationUseCase = get(),
            basicAuthenticationUseCase = get(),
            updateUserTokenUseCase = get(),
            loginWithGoogleOAuthTokenUseCase = get(),
            updateAdobeSubjectTokenUseCase = get(),
            getAdobeSubjectTokenUseCase = get(),
        )
    }
}

val notificationModule = module {
    // A factory gives each consumer its own ArticleFeature instead of one shared instance.
    factory { ArticleFeature(get()) }
}

val remoteConfigModule = module {
}

val billingModule = module {
    factory {
        CastConnectionFeature(
            getCastConnectionMetadataUseCase = get(),
        )
    }
}

val componentModule = module {
    single { AnalyticsTracker() }
}

val paymentModule = module {
}

val authModule = module {
    // The getInstance() result is cached on first request. Later injections reuse it even if
    // getInstance() would return a different object.
    single { ClientConfig.getInstance() }
}

val coreModule = module {
}

val settingsModule = module {
    // As a factory, every get() builds a new TerritoryDetector, and no detector state is shared
    // between consumers.
    factory { TerritoryDetector() }
    single<TerritoryFeature> {
        TerritoryFeature(
            getBoostrapInfo = get(),
            getHomeTerritoryHint = get(),
            setHomeTerritoryHint = get(),
            getTerritoryOptions = get(),
        )
    }
}

val sessionModule = module {
}

val viewModule = module {
}
