/*
 * Builds a PlayerDebugViewManager from shared preferences and the ExoPlayer event handler, both
 * resolved by type from the scope.
 */
package app.di12

import debugoverlay.PlayerDebugViewManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SharedPreferencesStoreDefinition: (Scope, ParametersHolder) -> PlayerDebugViewManager = { scope, _ ->
    PlayerDebugViewManager(
        sharedPreferences = scope.get(),
        exoPlayerEventHandler = scope.get()
    )
}
