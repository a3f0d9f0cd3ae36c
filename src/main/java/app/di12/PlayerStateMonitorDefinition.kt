/*
 * Creates a PlayerStateMonitor that observes the player-state observable bound under the
 * PlayerState type qualifier, which must exist in the scope.
 */
package app.di12

import app.player.monitor.PlayerStateMonitor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import player.model.PlayerState

internal val PlayerStateMonitorDefinition: (Scope, ParametersHolder) -> PlayerStateMonitor = { scope, _ ->
    PlayerStateMonitor(
        playerStateObservable = scope.get(qualifier = TypeQualifier(PlayerState::class))
    )
}
