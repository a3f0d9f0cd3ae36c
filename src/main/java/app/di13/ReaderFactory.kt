/*
 * Koin definition that builds a SetUserLanguageUseCase, resolving its sonicRepository argument
 * from the scope that Koin passes to this function.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import app.language3.SetUserLanguageUseCase
import org.koin.core.scope.Scope

internal object ReaderFactory : Function2<Scope, ParametersHolder,
        SetUserLanguageUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): SetUserLanguageUseCase {
        return SetUserLanguageUseCase(sonicRepository = scope.get())
    }
}
