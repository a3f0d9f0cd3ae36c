/*
 * Factory lambda that builds the CastControls for a scope: a no-op controller on television
 * devices and a full cast player controller everywhere else.
 */
package app.di12

import cast4.CastControls
import cast4.CastPlayerController
import cast4.NoOpCastController
import app.platform.isTelevision
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AdProviderFactory: Function2<
    Scope,
    ParametersHolder,
    CastControls,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        if (scope.get<android.content.Context>().isTelevision()) {
            NoOpCastController(scope.get())
        } else {
            // The non-TV path resolves four dependencies, and each type is inferred from the
            // matching constructor parameter.
            CastPlayerController(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
            )
        }
    }
