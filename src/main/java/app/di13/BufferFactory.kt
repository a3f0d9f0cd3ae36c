package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import player.preferences.PlayerAttributesMapper

internal object BufferFactory : Function2<Scope, a_2,
        PlayerAttributesMapper> {

    override fun invoke(scope: Scope, params: a_2): PlayerAttributesMapper {
        // Needs nothing from the scope; each invocation returns a new mapper.
        return PlayerAttributesMapper()
    }
}
