/*
 * Creates a SaveAuthTokenUseCase per call; its authRepository comes from the scope, and the return
 * type of invoke is inferred from that constructor.
 */
package app.di13

import app.auth8.SaveAuthTokenUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigHolderFactory : Function2<Scope, DefinitionParameters, SaveAuthTokenUseCase> {

    override fun invoke(p1: Scope, p2: DefinitionParameters) = SaveAuthTokenUseCase(
        authRepository = p1.get()
    )
}
