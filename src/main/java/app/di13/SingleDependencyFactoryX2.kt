/*
 * Provides HomeTerritoryHintProvider as the implementation of HomeTerritoryHintProviderContract,
 * built from the Koin scope's HomeTerritoryHintRepository. SingleDependencyFactoryW2 resolves this
 * same repository type.
 */
package app.di13

import app.presentation.HomeTerritoryHintRepository
import app.territory.HomeTerritoryHintProvider
import app.territory.HomeTerritoryHintProviderContract
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryX2 : (Scope, DefinitionParameters) -> HomeTerritoryHintProviderContract {
    override fun invoke(p1: Scope, p2: DefinitionParameters): HomeTerritoryHintProviderContract {
       return HomeTerritoryHintProvider(
           homeTerritoryHintRepository = p1.get<HomeTerritoryHintRepository>(),
       )
    }
}
