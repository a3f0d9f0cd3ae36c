/*
 * Koin definition that serves GetFeatureFlagsUseCase through GetFeatureFlagsUseCaseImpl, whose
 * repository is resolved from the calling scope by the constructor's parameter type.
 */
package app.di13

import flags.GetFeatureFlagsUseCase
import flags.GetFeatureFlagsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserverFactory : Function2<Scope, ParametersHolder,
        GetFeatureFlagsUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetFeatureFlagsUseCase {
        return GetFeatureFlagsUseCaseImpl(repository = scope.get())
    }
}
