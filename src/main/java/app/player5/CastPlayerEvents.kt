/*
 * Builds signal streams from PlayerSession events and CastControls streams. Each public stream
 * keeps one or more local event types and maps them to Event.EVENT. Most streams then go through
 * mergeCastFiltered, which checks isConnected on every item rather than once at subscription, so
 * one subscription moves between sources as a session starts or ends. The buffer and seek streams
 * have no cast source.
 */
package app.player5

import app.media.MediaItem as MediaItem2
import app.player6.PlayerSession
import cast4.CastControls
import io.reactivex.Observable
import player.model.PlayerEvent

/**
 * Turns the local player's state events and the cast session's events into [Event.EVENT] streams:
 * local events pass while no cast session is connected, cast events while one is.
 */
class CastPlayerEvents(
    private val exoPlayerWrapper: PlayerSession,
    private val castManager: CastControls,
) {

    /**
     * Local Stopped events and, while connected, cast seek emissions surface as the same signal,
     * so a subscriber cannot tell which source fired.
     */
    fun observeCastErrors(): Observable<Event.EVENT> =
        exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.Stopped }
            .map { Event.EVENT }
            .mergeCastFiltered(castManager.observeSeeks())

    fun observeSourceChangeEvents(): Observable<Event.EVENT> =
        exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.SourceChanged }
            .map { Event.EVENT }
            .mergeCastFiltered(castManager.observeMediaItems())

    /**
     * Returns the session's metadata stream unchanged, with no cast filtering.
     */
    fun observeCastSession(): Observable<MediaItem2.Metadata> =
        exoPlayerWrapper.metadataStream

    fun observePauseEvents(): Observable<Event.EVENT> =
        exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.Initialized }
            .map { Event.EVENT }
            .mergeCastFiltered(castManager.observeBuffering())

    /**
     * Started and Stopped both map to the same signal, so a subscriber gets one emission per start
     * or stop and cannot tell which it was.
     */
    fun observePlayStartEvents(): Observable<Event.EVENT> =
        exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.Started || it is PlayerEvent.Stopped }
            .map { Event.EVENT }
            .mergeCastFiltered(castManager.observeEvents())

    fun observeBufferEvents(): Observable<Event.EVENT> =
        exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.Buffering }
            .map { Event.EVENT }

    /**
     * Besides the merged Ready and loading signals, local buffering events also pass when a cast
     * session is connected and isPlaying3 reports false.
     */
    fun observeCastStopEvents(): Observable<Event.EVENT> =
        exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.Ready }
            .map { Event.EVENT }
            .mergeCastFiltered(castManager.observeLoading())
            .mergeWith(observeBufferEvents().filter { castManager.isConnected() && !castManager.isPlaying3() })

    fun observeCastAdEvents(): Observable<Event.EVENT> =
        exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.Prepared }
            .map { Event.EVENT }
            // The cast events (CastEvents) have no end-of-content stream, so only the local
            // completions pass, while no cast session is connected.
            .filter { !castManager.isConnected() }

    /**
     * Local only: with no cast stream merged in, this emits whether or not a session is connected.
     */
    fun observeSeekEvents(): Observable<Event.EVENT> =
        exoPlayerWrapper.observePlayerEvents()
            .filter { it is PlayerEvent.ContentResolveStart }
            .map { Event.EVENT }

    fun getPlayerPosition(): Long {
        return exoPlayerWrapper.getCurrentPositionMs()
    }

    fun getPlayerDuration(): Long {
        return exoPlayerWrapper.getDurationMs()
    }

    /** Filters out non-cast events when the cast session is active. */
    private fun <T> Observable<Event.EVENT>.mergeCastFiltered(
        values: Observable<T>,
    ): Observable<Event.EVENT> {
        // Each item from the cast stream, of any type T, becomes Event.EVENT, so all its payload
        // is dropped.
        return this
            .filter { !castManager.isConnected() }
            .mergeWith(values.filter { castManager.isConnected() }.map { Event.EVENT })
    }
}
