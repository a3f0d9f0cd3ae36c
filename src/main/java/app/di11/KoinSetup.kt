package app.di11

import android.content.Context
import app.di13.UserCacheModule
import app.cache.di.module as cacheModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

object KoinSetup {

    /**
     * Base modules; modules passed to init are appended after this list.
     */
    private val modules: List<Module> = listOf(
        platformModule,
        // The app's use cases and repositories (Luna's init chain, the player's playback source); the
        // modules below that bind one of the same types take precedence.
        app.di13.appModule,
        NotificationsModule.koinModule, UserCacheModule.repositoryModule,
        cacheModule,
        injection.appModule,
        // Luna screens' definitions (themed context, focus helper, page scroll tracker) that the
        // modules above and BaseLunaActivity look up.
        navigation2.navigationModule,
        analyticsModule,
        featureModule,
        networkModule,
        authModule,
        serviceModule,
        paymentModule,
        storageModule,
        componentModule,
        remoteConfigModule,
        billingModule,
        coreModule,
        reportModule,
        deviceModule,
        notificationModule,
        viewModule,
        sessionModule,
        settingsModule,
        // Luna's feature modules, which nothing else registers.
        module(moduleDeclaration = NavigationModule),
        module(moduleDeclaration = TemplateEngineModule),
        module(moduleDeclaration = RouteModule),
        module(moduleDeclaration = ProfileModule),
        module(moduleDeclaration = CoreModule3),
        module(moduleDeclaration = CacheModule),
        // The player plugin registry (ParamsViewModel) that the uploader and the video container fetch.
        module(moduleDeclaration = ClientModule),
        // The cast layer's CastManager, which the login/profile streams look up.
        app.di12.castDefinition
    )

    fun init(context: Context, vararg extraModules: Module) {
        // Builds a standalone Koin instance; calling init again replaces it, and objects resolved
        // from the old one stay as they were.
        koinApplication = org.koin.dsl.koinApplication {
            modules(this@KoinSetup.modules + extraModules)
            // Application context, so long-lived definitions never hold an Activity.
            androidContext(context.applicationContext)
        }
        app.di2.KoinHolder.koinApplication = koinApplication

    }

    /**
     * Reading koin before init throws UninitializedPropertyAccessException.
     */
    lateinit var koinApplication: KoinApplication
    val koin: Koin
        get() = koinApplication.koin

}
