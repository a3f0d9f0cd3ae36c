/*
 * Provides TerritoryOptionsInteractor as the implementation of GetTerritoryOptionsUseCase, built
 * from the Koin scope's TerritoryOptionsRepository. The parameters are ignored.
 */
package app.di13

import app.presentation.TerritoryOptionsRepository
import app.territory.GetTerritoryOptionsUseCase
import app.territory.TerritoryOptionsInteractor
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryZ2 : (Scope, DefinitionParameters) -> GetTerritoryOptionsUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetTerritoryOptionsUseCase {
       return TerritoryOptionsInteractor(
           territoryOptionsRepository = p1.get<TerritoryOptionsRepository>(),
       )
    }
}
