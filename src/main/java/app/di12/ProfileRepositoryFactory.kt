/*
 * Factory lambda that creates a BehaviorStateHolder for PlayerState through its no-argument
 * constructor, using neither the scope nor the parameters holder.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player2.BehaviorStateHolder
import player.model.PlayerState

internal val ProfileRepositoryFactory: Function2<
    Scope,
    ParametersHolder,
    BehaviorStateHolder<PlayerState>,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        BehaviorStateHolder<PlayerState>()
    }
