package app.di13

import flags.GetFeatureFlagsUseCase
import flags.GetFeatureFlagsUseCaseImpl
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object ObserverFactory : Function2<Scope, a_2,
        GetFeatureFlagsUseCase> {

    override fun invoke(scope: Scope, params: a_2): GetFeatureFlagsUseCase {
        // Callers get the GetFeatureFlagsUseCase interface backed by the Impl class.
        return GetFeatureFlagsUseCaseImpl(repository = scope.get())
    }
}
