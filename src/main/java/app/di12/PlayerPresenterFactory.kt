/*
 * Factory lambda that constructs a PlayerOverlayController from two scope-resolved dependencies;
 * the parameters holder is accepted but not read.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.overlay.PlayerOverlayController

internal val PlayerPresenterFactory: Function2<
    Scope,
    ParametersHolder,
    PlayerOverlayController,
    > =
    { scope: Scope, parametersHolder: ParametersHolder ->
        PlayerOverlayController(
            scope.get(),
            scope.get(),
        )
    }
