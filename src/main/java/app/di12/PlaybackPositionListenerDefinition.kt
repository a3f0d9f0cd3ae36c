/*
 * Builds a PlaybackPositionListener from the player events coordinator and the extra debug info
 * helper, both looked up by type in the Koin scope.
 */
package app.di12

import app.playback.PlaybackPositionListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PlaybackPositionListenerDefinition: (Scope, ParametersHolder) -> PlaybackPositionListener = { scope, _ ->
    PlaybackPositionListener(
        playerEventsCoordinator = scope.get(),
        extraDebugInfoHelper = scope.get()
    )
}
