/*
 * Factory lambda that constructs a BehindLiveWindowHandler from one dependency resolved from the
 * scope by its constructor parameter type.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player.recovery2.BehindLiveWindowHandler

internal val LoadingStateFactory: Function2<
    Scope,
    ParametersHolder,
    BehindLiveWindowHandler,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        BehindLiveWindowHandler(scope.get())
    }
