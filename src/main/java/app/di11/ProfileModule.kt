/*
 * Registers one ProfileRepository per Koin container, built from a GetFeatureFlagsUseCase that the
 * container must supply.
 */
package app.di11

import app.feature.ProfileRepository
import featureflags.GetFeatureFlagsUseCase
import org.koin.core.module.Module

object ProfileModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<ProfileRepository> {
            ProfileRepository(get<GetFeatureFlagsUseCase>())
        }
    }
}
