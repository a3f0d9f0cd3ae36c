/*
 * Builds AudioSelectionHandlerImpl from the audio track selector and the PlayerEventHandler, and
 * exposes it as AudioSelectionHandler.
 */
package app.di12

import app.captions.AudioSelectionHandler
import app.captions.AudioSelectionHandlerImpl
import app.player6.PlayerEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.AudioTrackSelector

/**
 * Arguments are positional, so their order must follow the constructor's parameter order.
 */
internal val PlayerSessionDefinition: Function2<Scope, ParametersHolder, AudioSelectionHandler> = { scope, p ->
    AudioSelectionHandlerImpl(
        scope.get<AudioTrackSelector>(),
        scope.get<PlayerEventHandler>(),
    )
}
