/*
 * Creates a new ErrorRecoveryRegistry on each call. It needs nothing from the scope or parameters.
 */
package app.di12

import app.player.recovery.ErrorRecoveryRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EmptyFactoryDefinition: Function2<Scope, ParametersHolder, ErrorRecoveryRegistry> = { scope, p ->
    ErrorRecoveryRegistry()
}
