/*
 * Creates a CheckAuthStateUseCase per call from the scope's authRepository; the declared result
 * type of invoke is inferred from that constructor call.
 */
package app.di13

import app.auth8.CheckAuthStateUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object HandlerFactory : Function2<Scope, DefinitionParameters, CheckAuthStateUseCase> {

    override fun invoke(p1: Scope, p2: DefinitionParameters) = CheckAuthStateUseCase(
        authRepository = p1.get()
    )
}
