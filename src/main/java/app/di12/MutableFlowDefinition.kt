/*
 * Creates a new BehaviorStateHolder typed on Unit on each call.
 */
package app.di12

import app.player2.BehaviorStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MutableFlowDefinition: Function2<Scope, ParametersHolder, BehaviorStateHolder<Unit>> = { scope, p ->
    BehaviorStateHolder<Unit>()
}
