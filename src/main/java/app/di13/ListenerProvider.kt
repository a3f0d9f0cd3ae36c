/*
 * Builds a PlayerUserDataDeleter that gets its only dependency from the Koin scope, with the type
 * taken from the constructor.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import player.userdata.PlayerUserDataDeleter

object ListenerProvider : Lambda<PlayerUserDataDeleter>(2),
    (Scope, DefinitionParameters) -> PlayerUserDataDeleter {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlayerUserDataDeleter {
        return PlayerUserDataDeleter(p1.get())
    }
}
