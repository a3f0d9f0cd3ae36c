/*
 * Creates a GetAuthTokenUseCase per call using the scope's authRepository; the result type of
 * invoke is inferred from the constructor.
 */
package app.di13

import app.auth8.GetAuthTokenUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ProviderFactory2 : Function2<Scope, DefinitionParameters, GetAuthTokenUseCase> {

    override fun invoke(p1: Scope, p2: DefinitionParameters) = GetAuthTokenUseCase(
        authRepository = p1.get()
    )
}
