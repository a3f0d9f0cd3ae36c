/*
 * Registers player-related singletons in a Koin module. PlayerPluginInitializer draws on
 * ParamsViewModel, SonicMetaUseCase, a token provider and the ProgressReporterProvider. That
 * provider wraps ProgressReporterFactory, which wraps an EvteVelFactory supplied by another
 * module. Koin resolves definitions when first requested, so their order in this module does not
 * matter.
 */
package app.di11

import app.player4.PlayerPluginInitializer
import app.progress.ProgressReporter
import app.progress.ProgressReporterPlugin.ProgressReporterProvider
import app.session.UserSessionStore
import app.showvideo.UserDataProvider
import app.showvideo.UserTokenProvider
import app.usecase2.SonicMetaUseCase
import app.viewmodel2.ParamsViewModel
import org.koin.core.module.Module
import evtevel.EvteVelFactory

object ClientModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // A single shared ParamsViewModel, so the initializer and every other requester get the
        // same instance.
        module.single<ParamsViewModel> { ParamsViewModel() }

        module.single<PlayerPluginInitializer> {
            // Dependencies are resolved in this order before the constructor call
            val paramsViewModel = get<ParamsViewModel>()
            val sonicMetaUseCase = get<SonicMetaUseCase>()
            // Requested by its concrete type, which must match the registration below.
            val progressReporterProvider = get<ProgressReporterProvider>()
            val tokenProvider = get<UserTokenProvider>()
            PlayerPluginInitializer(
                paramsViewModel,
                progressReporterProvider,
                sonicMetaUseCase,
                tokenProvider,
                UserDataProvider(get<UserSessionStore>())
            )
        }

        module.single<ProgressReporter.ProgressReporterFactory> {
            ProgressReporter.ProgressReporterFactory(get<EvteVelFactory>())
        }

        // Registered only under its concrete nested type, so a lookup by a supertype would not
        // find it.
        module.single<ProgressReporterProvider> {
            ProgressReporterProvider(get<ProgressReporter.ProgressReporterFactory>())
        }
    }
}
