/*
 * Builds a PlayerPreferencesNetworkRepository by resolving a SonicRepository and a
 * PlayerAttributesMapper from the scope and passing them in that order.
 */
package app.di13

import app.clientconfig.SonicRepository
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import player.preferences.PlayerAttributesMapper
import player.preferences.PlayerPreferencesNetworkRepository

object DownloadProvider : Lambda<PlayerPreferencesNetworkRepository>(2),
    (Scope, DefinitionParameters) -> PlayerPreferencesNetworkRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlayerPreferencesNetworkRepository {
        // Explicit type arguments pick which definitions are fetched, so each must fit the
        // constructor parameter it is passed to.
        val sonicRepository = p1.get<SonicRepository>()
        val mapper = p1.get<PlayerAttributesMapper>()
        return PlayerPreferencesNetworkRepository(sonicRepository,mapper)
    }
}
