/*
 * Provides HomeTerritoryHintInteractor as the implementation of GetHomeTerritoryHintUseCase. It
 * builds the interactor from the HomeTerritoryHintRepository resolved in the Koin scope and
 * ignores the parameters.
 */
package app.di13

import app.presentation.HomeTerritoryHintRepository
import app.territory.GetHomeTerritoryHintUseCase
import app.territory.HomeTerritoryHintInteractor
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryW2 : (Scope, DefinitionParameters) -> GetHomeTerritoryHintUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetHomeTerritoryHintUseCase {
       return HomeTerritoryHintInteractor(
           homeTerritoryHintRepository = p1.get<HomeTerritoryHintRepository>(),
       )
    }
}
