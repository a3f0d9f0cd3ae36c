/*
 * Builds a NextVideosUseCase from the Koin scope's SonicRepository, which is its only dependency.
 * The definition parameters are ignored.
 */
package app.di13

import app.clientconfig.SonicRepository
import app.usecase2.NextVideosUseCase
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryW1 : (Scope, DefinitionParameters) -> NextVideosUseCase {
    override fun invoke(p1: Scope, p2: DefinitionParameters): NextVideosUseCase {
       return NextVideosUseCase(
           sonicRepository = p1.get<SonicRepository>(),
       )
    }
}
