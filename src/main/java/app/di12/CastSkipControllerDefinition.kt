/*
 * Koin definition building a CastSkipController around the scope's CastManager, so it cannot
 * resolve unless a CastManager is registered.
 */
package app.di12

import cast.CastManager
import cast.skip.CastSkipController
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CastSkipControllerDefinition : Function2<Scope, DefinitionParameters, CastSkipController> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CastSkipController {
        return CastSkipController(p1.get(CastManager::class, null, null) as CastManager)
    }
}
