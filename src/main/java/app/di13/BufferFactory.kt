/*
 * Koin definition that creates a new PlayerAttributesMapper on each invocation, needing nothing
 * from the scope or the parameters.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.preferences.PlayerAttributesMapper

internal object BufferFactory : Function2<Scope, ParametersHolder,
        PlayerAttributesMapper> {

    override fun invoke(scope: Scope, params: ParametersHolder): PlayerAttributesMapper {
        return PlayerAttributesMapper()
    }
}
