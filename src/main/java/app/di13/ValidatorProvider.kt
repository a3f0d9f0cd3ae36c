/*
 * Creates a PlayerPreferencesCache backed by the SharedPreferencesStore that the scope provides.
 */
package app.di13

import app.clientconfig.SharedPreferencesStore
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import player.preferences.PlayerPreferencesCache

object ValidatorProvider : Lambda<PlayerPreferencesCache>(2),
    (Scope, DefinitionParameters) -> PlayerPreferencesCache {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PlayerPreferencesCache {
        // If the scope holds no SharedPreferencesStore definition, the lookup fails here, before
        // the cache is constructed.
        val sharedPreferences = p1.get<SharedPreferencesStore>()
        return PlayerPreferencesCache(sharedPreferences)
    }
}
