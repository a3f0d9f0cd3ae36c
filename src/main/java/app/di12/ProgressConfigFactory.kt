/*
 * Factory lambda that constructs the nested CastingOverlay.CastingOverlayFactory from one
 * scope-resolved dependency; injection parameters are not read.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ads.overlay.CastingOverlay

internal val ProgressConfigFactory: Function2<
    Scope,
    ParametersHolder,
    CastingOverlay.CastingOverlayFactory,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        CastingOverlay.CastingOverlayFactory(scope.get())
    }
