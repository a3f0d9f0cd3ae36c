/*
 * Factory lambda that constructs a TriggerPatternProvider from a single dependency resolved from
 * the scope, ignoring the parameters holder.
 */
package app.di12

import debugoverlay.TriggerPatternProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FileCacheFactory: Function2<
    Scope,
    ParametersHolder,
    TriggerPatternProvider,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        TriggerPatternProvider(scope.get())
    }
