/*
 * Builds an AdMarkerPositioner whose time conversion dependency is a CastPositionTracker. That
 * tracker must therefore be resolvable in the same scope.
 */
package app.di12

import app.ads.overlay3.CastPositionTracker
import app.popup.AdMarkerPositioner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AdsTrackerFactoryDefinition: Function2<Scope, ParametersHolder, AdMarkerPositioner> = { scope, p ->
    AdMarkerPositioner(
        playerTimeConversionUtil = scope.get<CastPositionTracker>(),
    )
}
