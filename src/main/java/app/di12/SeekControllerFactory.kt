/*
 * Factory lambda that constructs a PlaylistRecoveryHandler, taking its playlist from a
 * PlayerSession resolved out of the same scope.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import app.player6.PlayerSession
import app.player.recovery2.PlaylistRecoveryHandler
import player.model.PlayerState

/**
 * A PlayerSession must be resolvable in this scope, and its playlist is read once, when this
 * factory runs; the third argument is resolved under the PlayerState TypeQualifier.
 */
internal val SeekControllerFactory: Function2<
    Scope,
    ParametersHolder,
    PlaylistRecoveryHandler,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        PlaylistRecoveryHandler(
            scope.get<PlayerSession>().getPlaylist(),
            scope.get(),
            scope.get(TypeQualifier(PlayerState::class)),
            scope.get(),
        )
    }
