/*
 * Factory lambda that constructs a MediaSessionManager from three dependencies, each resolved from
 * the scope by the type of the matching constructor parameter.
 */
package app.di12

import mediasession.MediaSessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ManifestLoaderFactory: Function2<
    Scope,
    ParametersHolder,
    MediaSessionManager,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        MediaSessionManager(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
