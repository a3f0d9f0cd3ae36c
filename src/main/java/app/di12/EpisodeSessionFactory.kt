/*
 * Factory lambda that binds the CastPositionTracker interface to DefaultCastPositionTracker, with
 * all five constructor arguments resolved from the scope by type.
 */
package app.di12

import app.ads.overlay3.CastPositionTracker
import casttracking.DefaultCastPositionTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Anyone requesting CastPositionTracker from this scope gets this implementation; the parameters
 * holder is not read.
 */
internal val EpisodeSessionFactory: Function2<
    Scope,
    ParametersHolder,
    CastPositionTracker,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        DefaultCastPositionTracker(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
