/*
 * Registers one AnalyticsTracker in a Koin module, built from the PipStateChecker, PipDisabler and
 * PipEnabler that the container must already provide.
 */
package app.di11

import app.feature.PictureInPictureFeature as AnalyticsTracker
import app.pip2.PipDisabler
import app.pip2.PipEnabler
import app.pip2.PipStateChecker
import org.koin.core.module.Module

object ApiModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<AnalyticsTracker> {
            AnalyticsTracker(
                get<PipStateChecker>(),
                get<PipDisabler>(),
                get<PipEnabler>()
            )
        }
    }
}
