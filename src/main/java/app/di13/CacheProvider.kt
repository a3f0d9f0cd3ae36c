/*
 * Builds a PlayerUserAttributesUpdater from one scope lookup whose type is taken from the
 * constructor parameter.
 */
package app.di13

import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import player.userdata.PlayerUserAttributesUpdater

object CacheProvider : Lambda<PlayerUserAttributesUpdater>(2),
    (Scope, DefinitionParameters) -> PlayerUserAttributesUpdater {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlayerUserAttributesUpdater {
        return PlayerUserAttributesUpdater(p1.get())
    }
}
