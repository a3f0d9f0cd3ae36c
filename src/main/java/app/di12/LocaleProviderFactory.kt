/*
 * Factory lambda that constructs a LocaleProvider from a single scope-resolved dependency,
 * ignoring any injection parameters.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.playback.LocaleProvider

internal val LocaleProviderFactory: Function2<
    Scope,
    ParametersHolder,
    LocaleProvider,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        LocaleProvider(scope.get())
    }
