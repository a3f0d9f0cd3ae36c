/*
 * Builds a SonicSessionUseCase from the Koin scope's SonicRepository, which is its only
 * dependency. The definition parameters are ignored.
 */
package app.di13

import app.clientconfig.SonicRepository
import app.usecase2.SonicSessionUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryY : (Scope, DefinitionParameters) -> SonicSessionUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicSessionUseCase {
       return SonicSessionUseCase(
           sonicRepository = p1.get<SonicRepository>(),
       )
    }
}
