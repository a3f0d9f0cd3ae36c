/*
 * Factory lambda that constructs a PlayerControlsDispatcher from one dependency resolved from the
 * scope; the parameters holder goes unused.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ads.overlay.PlayerControlsDispatcher

internal val ViewModelProviderFactory: Function2<
    Scope,
    ParametersHolder,
    PlayerControlsDispatcher,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        PlayerControlsDispatcher(scope.get())
    }
