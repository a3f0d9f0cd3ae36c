/*
 * Factory lambda that constructs CastPlayerEvents from two scope-resolved dependencies, inferred
 * from the constructor's parameter types; injection parameters are unused.
 */
package app.di12

import app.player5.CastPlayerEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EpisodeViewModelFactory: Function2<
    Scope,
    ParametersHolder,
    CastPlayerEvents,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        CastPlayerEvents(
            scope.get(),
            scope.get(),
        )
    }
