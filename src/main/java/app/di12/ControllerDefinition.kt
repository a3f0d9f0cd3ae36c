/*
 * Koin definition producing a fresh OverlayStateStore with no dependencies; ReleaseAction resets
 * such a store when given one.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import overlay.OverlayStateStore

internal object ControllerDefinition : Function2<Scope, DefinitionParameters, OverlayStateStore> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OverlayStateStore {
        return OverlayStateStore()
    }
}
