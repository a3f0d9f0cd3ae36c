/*
 * Builds a CastErrorHandler for Koin, resolving the cast interactor by type and the player-state
 * observable through the PlayerState type qualifier; call-time parameters are ignored.
 */
package app.di12

import com.veltavo.cast.CastErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import player.model.PlayerState

internal val CastErrorHandlerDefinition: (Scope, ParametersHolder) -> CastErrorHandler = { scope, _ ->
    CastErrorHandler(
        castInteractor = scope.get(),
        playerStateObservable = scope.get(qualifier = TypeQualifier(PlayerState::class))
    )
}
