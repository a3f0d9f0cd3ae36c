package app.di12

import app.player.recovery.PlaybackErrorMapper
import app.player2.BehaviorStateHolder
import app.player2.EventSubject
import app.player6.PlayerEventHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import player.model.PlayerEvent
import player.model.VideoEvent

/**
 * Uses the same PlayerEvent and VideoEvent qualifiers as PlaybackSourceImpl. Changing either
 * qualifier here separates the handler from the source's event bindings.
 */
internal val MediaSourceDefinition: Function2<Scope, ParametersHolder, PlayerEventHandler> = { scope, p ->
    PlayerEventHandler(
        playerEventState = scope.get<BehaviorStateHolder<PlayerEvent>>(
            qualifier = TypeQualifier(PlayerEvent::class),
        ),
        playbackSubject = scope.get<EventSubject<VideoEvent>>(
            qualifier = TypeQualifier(VideoEvent::class),
        ),
        errorMapper = scope.get<PlaybackErrorMapper>(),
    )
}
