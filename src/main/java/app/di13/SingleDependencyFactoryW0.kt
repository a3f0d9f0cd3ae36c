/*
 * Builds a SonicStreamUseCase from the Koin scope's SonicRepository, which is its only dependency.
 * The definition parameters are ignored.
 */
package app.di13

import app.clientconfig.SonicRepository
import app.usecase2.SonicStreamUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryW0 : (Scope, DefinitionParameters) -> SonicStreamUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicStreamUseCase {
       return SonicStreamUseCase(
           sonicRepository = p1.get<SonicRepository>(),
       )
    }
}
