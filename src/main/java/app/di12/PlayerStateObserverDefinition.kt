/*
 * Wires a PlayerStateObserver through the same PlayerState-qualified observable lookup that the
 * monitor and cast error handler definitions use.
 */
package app.di12

import app.playback.PlayerStateObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import player.model.PlayerState

internal val PlayerStateObserverDefinition: (Scope, ParametersHolder) -> PlayerStateObserver = { scope, _ ->
    PlayerStateObserver(
        playerStateObservable = scope.get(qualifier = TypeQualifier(PlayerState::class))
    )
}
