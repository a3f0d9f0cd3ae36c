/*
 * Creates a MobileNetworkCallback fed by the player-state observable selected through the
 * PlayerState type qualifier, so that binding must be declared with this qualifier.
 */
package app.di12

import network.MobileNetworkCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import player.model.PlayerState

internal val MobileNetworkCallbackDefinition: (Scope, ParametersHolder) -> MobileNetworkCallback = { scope, _ ->
    MobileNetworkCallback(
        playerStateObservable = scope.get(qualifier = TypeQualifier(PlayerState::class))
    )
}
