/*
 * Creates a SonicCatalogUseCase per call, resolving its sonicRepository from the given Koin scope
 * by the expected parameter type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.usecase2.SonicCatalogUseCase

internal object ConfigFactory : Function2<Scope, DefinitionParameters, SonicCatalogUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicCatalogUseCase = SonicCatalogUseCase(
        sonicRepository = p1.get()
    )
}
