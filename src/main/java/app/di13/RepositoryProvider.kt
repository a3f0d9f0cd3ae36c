/*
 * Creates a PlayerUserDataQuery for the dependency scope, resolving its only constructor argument
 * there by the parameter's type.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import player.userdata.PlayerUserDataQuery

object RepositoryProvider : Lambda<PlayerUserDataQuery>(2),
    (Scope, DefinitionParameters) -> PlayerUserDataQuery {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlayerUserDataQuery {
        return PlayerUserDataQuery(p1.get())
    }
}
