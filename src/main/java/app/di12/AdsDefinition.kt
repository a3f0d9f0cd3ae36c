/*
 * Builds a CastPositionTracker around the CastManager resolved from the same scope. It takes no
 * parameters from the caller.
 */
package app.di12

import app.ads.overlay3.CastPositionTracker
import cast.CastManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AdsDefinition: Function2<Scope, ParametersHolder, CastPositionTracker> = { scope, p ->
    CastPositionTracker(
        castInteractor = scope.get<CastManager>(),
    )
}
