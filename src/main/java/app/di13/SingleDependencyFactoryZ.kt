/*
 * Builds a ShowVideoFetcher from the Koin scope's SonicRepository, which is its only dependency.
 * The definition parameters are ignored.
 */
package app.di13

import app.clientconfig.SonicRepository
import app.showvideo.ShowVideoFetcher
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

object SingleDependencyFactoryZ : (Scope, DefinitionParameters) -> ShowVideoFetcher {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ShowVideoFetcher {
       return ShowVideoFetcher(
           sonicRepository = p1.get<SonicRepository>(),
       )
    }
}
