/*
 * Holds two definitions. The first builds a PlayerEventHandler from the player state holder, the
 * video analytics subject and the error mapper. The second, OfflineMediaSourceDefinition, turns a
 * MediaItem passed by the caller into a MediaSource. It does so by resolving a DrmSessionProvider
 * for that item's DRM data and by looking up an optional cache. It then hands both to
 * OfflineMediaSourceFactory together with the Context.
 */
package app.di12

import android.content.Context
import app.media.MediaItem as MediaItem2
import app.media2.DrmSessionProvider
import app.player2.OfflineMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.parameter.parametersOf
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
 * The two observables are told apart by their PlayerEvent and VideoEvent qualifiers. The
 * BehaviorStateHolder and EventSubject classes alone are not enough.
 */
internal val MediaSourceDefinition: Function2<Scope, ParametersHolder, PlayerEventHandler> = { scope, p ->
    PlayerEventHandler(
        playerStateEvent = scope.get<BehaviorStateHolder<PlayerEvent>>(
            qualifier = TypeQualifier(PlayerEvent::class),
        ),
        analyticsEvent = scope.get<EventSubject<VideoEvent>>(
            qualifier = TypeQualifier(VideoEvent::class),
        ),
        errorRecoveryHandler = scope.get<PlaybackErrorMapper>(),
    )
}

/**
 * The MediaSource for the media item passed as the first parameter (stood in MediaSourceDefinition.2.kt under this
 * file's name).
 */
internal object OfflineMediaSourceDefinition : Function2<Scope, DefinitionParameters, MediaSource> {
    /**
     * The cache is not read from p1. It comes from the scope with id playerSession, which
     * getOrCreateScope reuses when it already exists. Every call therefore sees the cache of that
     * one shared scope.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): MediaSource {
        // Callers must pass the MediaItem as parameter zero. Any other type there fails the cast.
        val mediaItem = p2.elementAt(0, MediaItem2::class) as MediaItem2
        // The item's playerDrm is passed on as the provider's own definition parameter, so the DRM
        // provider is built for this specific item.
        val drmProvider = p1.get(DrmSessionProvider::class, null, { parametersOf(mediaItem.playerDrm) }) as DrmSessionProvider
        // The cache is owned by the player session scope and may be absent
        val cache = p1.getKoin().getOrCreateScope("playerSession", PlayerScope.scope).getOrNull(Cache::class, null, null) as Cache?
        return OfflineMediaSourceFactory(drmProvider, cache)
            .createMediaSource(p1.get(Context::class, null, null) as Context, mediaItem)
    }
}
