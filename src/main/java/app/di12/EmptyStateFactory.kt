/*
 * Creates a SeekMediator with no arguments; the scope and parameters passed in by Koin go unused.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player6.SeekMediator

internal object EmptyStateFactory : (Scope, ParametersHolder) -> SeekMediator {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SeekMediator()
}
