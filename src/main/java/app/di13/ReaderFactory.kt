package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import app.language3.SetUserLanguageUseCase
import org.koin.core.scope.Scope

internal object ReaderFactory : Function2<Scope, a_2,
        SetUserLanguageUseCase> {

    override fun invoke(scope: Scope, params: a_2): SetUserLanguageUseCase {
        // The repository is resolved by its parameter type; no qualifier applies.
        return SetUserLanguageUseCase(sonicRepository = scope.get())
    }
}
