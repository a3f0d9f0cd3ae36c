/*
 * Wires a CachedPlayerPreferencesRepository from persistent storage, a network source and a
 * namespace mapper, all taken from the scope.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import player.preferences.CachedPlayerPreferencesRepository
import player.preferences.PlayerPreferencesRepository

object MapperProvider : Lambda<PlayerPreferencesRepository>(2),
    (Scope, DefinitionParameters) -> PlayerPreferencesRepository {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlayerPreferencesRepository {
        // Callers asking for PlayerPreferencesRepository receive this cached implementation; each
        // named argument's parameter type drives its lookup.
        return CachedPlayerPreferencesRepository(
            persistentRepository = p1.get(),
            networkRepository = p1.get(),
            namespaceMapper = p1.get(),
        )
    }
}
