/*
 * Owns at most one media session and connector at a time and turns media-session commands into a
 * stream of playback actions. activate builds the session through the factory, wraps the player in
 * ForwardingMediaPlayer, enables a fixed action set, installs a metadata provider and marks the
 * session active. deactivate undoes this and clears both fields. Each ForwardingMediaPlayer
 * command runs on the wrapped player or through the seek mediator, then emits on the manager's
 * shared PublishSubject. Subscribers to events therefore see only commands issued after they
 * subscribe. updateMetadata does nothing until activate has created a connector.
 */
package mediasession

import android.support.v4.media.session.MediaSessionCompat
import app.ads.overlay3.CastPositionTracker
import app.media.MediaItem as MediaItem2
import app.mediasession.MediaSessionMetadataUpdater
import app.player6.SeekMediator
import app.logging2.DiscoLogger as PlayerLogger
import com.google.android.exoplayer2.ForwardingPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import player.model.SeekInitiator
import player.model.SeekRequest
import playback2.PlaybackAction as MediaSessionEvent

class MediaSessionManager(
    private val mediaSessionProvider: MediaSessionFactory,
    private val playerTimeConversionUtil: CastPositionTracker,
    private val metadataMapper: MediaSessionMetadataUpdater
) {
    /**
     * Exposes the subject only as an Observable, so outside code cannot push events.
     */
    val events: Observable<MediaSessionEvent>
        get() = eventsSubject
    private val eventsSubject = PublishSubject.create<MediaSessionEvent>()
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null

    /**
     * Creates the media session and activates it with a connector for the given player.
     */
    fun activate(player: Player?, mediaItem: MediaItem2, seekMediator: SeekMediator?) {
        // If the factory returns null, the session field becomes null and no connector is built.
        mediaSession = mediaSessionProvider.createMediaSession()?.also {
            mediaSessionConnector = createConnector(it, player, mediaItem, seekMediator)
            // The session is marked active only after its connector has a player, an action set
            // and a metadata provider.
            it.isActive = true
        }
    }

    /**
     * Detaches the player and metadata provider before deactivating and releasing the session.
     * With nothing active, every step is null-guarded and does nothing.
     */
    fun deactivate() {
        mediaSessionConnector?.setPlayer(null)
        mediaSessionConnector?.setMediaMetadataProvider(null)
        mediaSessionConnector = null
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * Replaces the provider closure, so later metadata requests use newMetadata instead of the
     * metadata captured earlier.
     */
    fun updateMetadata(newMetadata: MediaItem2.Metadata) {
        mediaSessionConnector?.let {
            setMetadataProvider(it, newMetadata)
        }
    }

    private fun createConnector(mediaSession: MediaSessionCompat, player: Player?, currentMediaItem: MediaItem2, seekMediator: SeekMediator?): MediaSessionConnector {
        val connector = mediaSessionProvider.createConnector(mediaSession)
        // A null player gives the connector a null player, because wrapPlayer returns null.
        connector.setPlayer(wrapPlayer(player, seekMediator))
        connector.setEnabledPlaybackActions(MediaSessionConstants.enabledPlaybackActions)
        setMetadataProvider(connector, currentMediaItem.metadata)
        return connector
    }

    private fun wrapPlayer(player: Player?, seekMediator: SeekMediator?): Player? {
        return player?.let {
            ForwardingMediaPlayer(
                player = it, manager = this,
                seekMediator = seekMediator
            )
        }
    }

    /**
     * The metadata is captured in the lambda, and the provider rebuilds it with the current player
     * each time the connector asks.
     */
    private fun setMetadataProvider(connector: MediaSessionConnector, metadata: MediaItem2.Metadata?) {
        connector.setMediaMetadataProvider { player -> metadataMapper.buildMetadata(metadata, player) }
    }

    class ForwardingMediaPlayer(
        player: Player,
        private val manager: MediaSessionManager,
        private val seekMediator: SeekMediator?
    ) : ForwardingPlayer(player) {
        /**
         * Each override runs the player command first and emits the event afterwards.
         */
        override fun play() {
            super.play()
            PlayerLogger.instance.logVerbose("MediaSession dispatchPlay")
            manager.eventsSubject.onNext(MediaSessionEvent.Play)
        }

        override fun pause() {
            super.pause()
            PlayerLogger.instance.logVerbose("MediaSession dispatchPause")
            manager.eventsSubject.onNext(MediaSessionEvent.Pause)
        }

        override fun stop() {
            super.stop()
            PlayerLogger.instance.logVerbose("MediaSession dispatchStop")
            manager.eventsSubject.onNext(MediaSessionEvent.Stop)
        }

        /**
         * Example: currentPosition is 10000 and convertPosition gives 40000, so the offset is
         * 30000, and a request for 15000 becomes 45000. With an active mediator, it requests a
         * USER seek from 40000 to 45000 and the player is not seeked directly. Otherwise the
         * player seeks to the raw 15000. Both paths emit Seek(45000).
         */
        override fun seekTo(windowIndex: Int, positionMs: Long) {
            // Convert to stream time by calculating the difference between player time and stream time then adding that to the requested position.
            val streamTime = manager.playerTimeConversionUtil.convertPosition(currentPosition)
            val offset = streamTime - currentPosition
            val seekPosition = positionMs + offset
            if (seekMediator != null && seekMediator.isMediating) {
                seekMediator.requestSeek(SeekRequest(streamTime, seekPosition, SeekInitiator.USER))
            } else {
                super.seekTo(windowIndex, positionMs)
            }
            PlayerLogger.instance.logVerbose("MediaSession dispatchSeekTo positionMs in stream time: $positionMs, content time: $seekPosition")
            manager.eventsSubject.onNext(MediaSessionEvent.Seek(seekPosition))
        }

        /**
         * Emits SkipForward after the wrapped player's own seekForward, and seekBack below mirrors
         * it with SkipBack.
         */
        override fun seekForward() {
            super.seekForward()
            PlayerLogger.instance.logVerbose("MediaSession dispatchFastForward")
            manager.eventsSubject.onNext(MediaSessionEvent.SkipForward)
        }

        override fun seekBack() {
            super.seekBack()
            PlayerLogger.instance.logVerbose("MediaSession dispatchRewind")
            manager.eventsSubject.onNext(MediaSessionEvent.SkipBack)
        }

    }
}
