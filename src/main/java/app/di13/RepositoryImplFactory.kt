/*
 * Creates a SonicVideoUseCase per call, filling its repository parameter from the Koin scope by
 * that parameter's type.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.SonicVideoUseCase

internal object RepositoryImplFactory : Function2<Scope, DefinitionParameters, SonicVideoUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicVideoUseCase = SonicVideoUseCase(
        repository = p1.get()
    )
}
