/*
 * Builds a SonicPlaybackUseCase from the Koin scope's SonicRepository, which is its only
 * dependency. The definition parameters are ignored.
 */
package app.di13

import app.clientconfig.SonicRepository
import app.usecase2.SonicPlaybackUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryX0 : (Scope, DefinitionParameters) -> SonicPlaybackUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicPlaybackUseCase {
       return SonicPlaybackUseCase(
           sonicRepository = p1.get<SonicRepository>(),
       )
    }
}
