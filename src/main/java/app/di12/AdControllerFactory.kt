/*
 * Factory lambda that decides which CastContextProvider implementation the scope hands out, based
 * on whether the resolved Android Context reports a television device.
 */
package app.di12

import cast.CastContextProvider
import cast.DefaultCastContextProvider
import cast.NoOpCastContextProvider
import app.platform.isTelevision
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AdControllerFactory: Function2<
    Scope,
    ParametersHolder,
    CastContextProvider,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        if (scope.get<android.content.Context>().isTelevision()) {
            // Television devices get the no-op implementation, and no further dependency is pulled
            // from the scope.
            NoOpCastContextProvider()
        } else {
            DefaultCastContextProvider(scope.get())
        }
    }
