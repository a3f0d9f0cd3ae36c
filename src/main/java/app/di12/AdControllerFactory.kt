package app.di12

import cast.CastContextProvider
import cast.DefaultCastContextProvider
import cast.NoOpCastContextProvider
import device.isTelevision
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * On a television, DefaultCastContextProvider is never built, so its dependency is not resolved
 * there.
 */
internal val AdControllerFactory: Function2<
    Scope,
    ParametersHolder,
    CastContextProvider,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        if (isTelevision(scope.get())) {
            NoOpCastContextProvider()
        } else {
            DefaultCastContextProvider(scope.get())
        }
    }
