/*
 * Koin definition that builds a SonicAccountUseCase, taking the sonicRepository from the scope by
 * the constructor's declared parameter type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase2.SonicAccountUseCase

internal object IndexFactory : Function2<Scope, ParametersHolder, SonicAccountUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): SonicAccountUseCase {
        return SonicAccountUseCase(sonicRepository = scope.get())
    }
}
