/*
 * Factory lambda that creates a PlayerViewHolder with its no-argument constructor, reading nothing
 * from the scope or the parameters.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player6.PlayerViewHolder

internal val StreamTimelineFactory: Function2<
    Scope,
    ParametersHolder,
    PlayerViewHolder,
    > =
    { scope: Scope, parametersHolder: ParametersHolder ->
        PlayerViewHolder()
    }
