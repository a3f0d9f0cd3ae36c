/*
 * Koin definition assembling an OverlayVisibilityController from three overlays resolved from the
 * requesting scope: ServerSideAdOverlay, PlayNextOverlay and DalteRenOverlay.
 */
package app.di12

import app.discovery.overlay.DalteRenOverlay
import app.discovery.overlay.PlayNextOverlay
import app.discovery.overlay.ServerSideAdOverlay
import app.overlay.OverlayVisibilityController
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaybackControllerDefinition : Function2<Scope, DefinitionParameters, OverlayVisibilityController> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OverlayVisibilityController {
        // Arguments go in this fixed order; each overlay must already be resolvable in the
        // requesting scope, otherwise Koin throws while building the controller.
        return OverlayVisibilityController(
            p1.get(ServerSideAdOverlay::class, null, null) as ServerSideAdOverlay,
            p1.get(PlayNextOverlay::class, null, null) as PlayNextOverlay,
            p1.get(DalteRenOverlay::class, null, null) as DalteRenOverlay)
    }
}
