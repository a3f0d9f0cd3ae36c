package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.usecase2.SonicAccountUseCase

internal object IndexFactory : Function2<Scope, a_2, SonicAccountUseCase> {

    override fun invoke(scope: Scope, params: a_2): SonicAccountUseCase {
        // Builds the account use case from the repository in scope.
        return SonicAccountUseCase(sonicRepository = scope.get())
    }
}
