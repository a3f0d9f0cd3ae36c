/*
 * Koin definition that builds a CastController from the CastManager resolved in the requesting
 * scope; the injection parameters are ignored.
 */
package app.di12

import cast.CastManager
import cast2.CastController
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CastControllerDefinition : Function2<Scope, DefinitionParameters, CastController> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): CastController {
        return CastController(p1.get(CastManager::class, null, null) as CastManager)
    }
}
