/*
 * Factory lambda that constructs a PlayerStateDebugTracker from three dependencies, resolved from
 * the scope by constructor parameter type, without reading the injection parameters.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player.debug.PlayerStateDebugTracker

internal val PreloadControllerFactory: Function2<
    Scope,
    ParametersHolder,
    PlayerStateDebugTracker,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        PlayerStateDebugTracker(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
