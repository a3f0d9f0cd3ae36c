/*
 * Builds a new SonicRepositoryWrapper on each call, taking its sonicRepository from the Koin scope
 * by the constructor's parameter type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import app.showvideo.SonicRepositoryWrapper

internal object AdapterFactory : Function2<Scope, DefinitionParameters, SonicRepositoryWrapper> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SonicRepositoryWrapper = SonicRepositoryWrapper(
        sonicRepository = p1.get()
    )
}
