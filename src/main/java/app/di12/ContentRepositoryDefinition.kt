/*
 * Builds the PlaybackSource implementation from four things: the player state holder, the video
 * analytics subject, an id generator and the stream network policy.
 */
package app.di12

import app.identity.IdGenerator
import app.player2.BehaviorStateHolder
import app.player2.EventSubject
import app.playback2.PlaybackSource
import app.playback2.PlaybackSourceImpl
import network.StreamNetworkPolicy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import player.model.PlayerEvent
import player.model.VideoEvent

/**
 * Both observables share generic classes with other registrations, so each is selected by its
 * event type's qualifier. In this package, DefaultPlaybackDefinition and ConfigProviderDefinition
 * are the definitions that produce the IdGenerator and StreamNetworkPolicy types.
 */
internal val ContentRepositoryDefinition: Function2<Scope, ParametersHolder, PlaybackSource> = { scope, p ->
    PlaybackSourceImpl(
        playerStateObservable = scope.get<BehaviorStateHolder<PlayerEvent>>(
            qualifier = TypeQualifier(PlayerEvent::class),
        ),
        analyticsObservable = scope.get<EventSubject<VideoEvent>>(
            qualifier = TypeQualifier(VideoEvent::class),
        ),
        playbackSessionIdProvider = scope.get<IdGenerator>(),
        streamOverMobileUseCase = scope.get<StreamNetworkPolicy>(),
    )
}
