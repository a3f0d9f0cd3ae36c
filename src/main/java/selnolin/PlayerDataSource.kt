/*
 * Adapts a PlayerSession to several player interfaces by reading positions and forwarding its
 * observables. Position streams tick on an Rx interval and are moved to the main-thread Scheduler
 * fetched from Koin before reading the session, so every read happens on that thread. Each
 * MediaPosition gathers a player position, the position reported by the API and the total
 * duration, and the total comes from the second session passed as exoPlayerWrapper. The Koin
 * instance defaults to the one KoinHolder.getOrInitKoin returns for the context.
 */
package selnolin

import android.content.Context
import app.di12.mainThreadQualifier
import app.di12.KoinHolder
import app.di12.KoinProvider
import app.player6.PlayerSession as ExoPlayerWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.media.MediaPosition
import org.koin.core.Koin
import org.koin.core.component.get
import app.player6.PlayerSession
import player.model.PlaybackAction
import player.model.PlayerState
import playermodel.PlayerInfoSource
import player.model.PlayerStateSource
import player.model.VideoSize
import app.plugin.PlayerPositionProvider
import java.util.concurrent.TimeUnit

class PlayerDataSource(
    private val context: Context,
    private val player: PlayerSession,
    private val exoPlayerWrapper: ExoPlayerWrapper,
    override val koinInstance: Koin = KoinHolder.getOrInitKoin(context)
) : KoinProvider, PlayerPositionProvider, PlayerInfoSource, PlayerStateSource {

    override fun getPlayerPositionObservable(
        initialDelayMillis: Long,
        updateIntervalMillis: Long,
        inContentTime: Boolean
    ): Observable<MediaPosition> {
        // Ticks after initialDelayMillis and then every updateIntervalMillis until disposed, so 0
        // and 500 read the player at 0, 500, 1000 ms and so on.
        return Observable
            .interval(initialDelayMillis, updateIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(get<Scheduler>(mainThreadQualifier))
            .map { buildMediaPosition(inContentTime) }
    }

    override fun getPlayerPosition(inContentTime: Boolean): Long {
        // Returns the content position when inContentTime is true, otherwise the session's current
        // position.
        return if (inContentTime) player.getContentPositionMs() else player.getCurrentPositionMs()
    }

    override fun isPlaying(): Observable<Boolean> {
        return player.isPlayingStream
    }

    override fun getPlayerPositions(
        initialDelayMillis: Long,
        updateIntervalMillis: Long
    ): Observable<MediaPosition> {
        // Unlike getPlayerPositionObservable, the first field is always the current position and
        // the API position always uses content time, and ticks while casting are dropped, so
        // nothing is emitted then.
        return Observable
            .interval(initialDelayMillis, updateIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(get<Scheduler>(mainThreadQualifier))
            // These read the local player, which while casting is neither prepared nor playing.
            .filter { !player.isCasting() }
            .map {
                MediaPosition(
                    currentPositionMs(), positionFromApi(inContentTime = true), totalPositionMs()
                )
            }
    }

    fun currentPositionMs(): Long {
        return player.getCurrentPositionMs()
    }

    fun buildMediaPosition(
        inContentTime: Boolean
    ): MediaPosition {
        return MediaPosition(
            getPlayerPosition(inContentTime), positionFromApi(inContentTime), totalPositionMs()
        )
    }

    fun totalPositionMs(): Long? {
        return exoPlayerWrapper.getTotalPositionMs()
    }

    fun positionFromApi(
        inContentTime: Boolean
    ): Long {
        return player.getPositionFromApi(inContentTime)
    }

    /**
     * stateObservable and lifecycleObservable map these interface properties onto the
     * fullscreen-mode and player-size streams.
     */
    override val stateObservable: Observable<PlaybackAction>
        get() = fullscreenModeObservable()

    fun fullscreenModeObservable(): Observable<PlaybackAction> {
        return player.fullscreenModeObservable
    }

    override val lifecycleObservable: Observable<VideoSize>
        get() = videoSizeObservable()

    fun videoSizeObservable(): Observable<VideoSize> {
        return player.observePlayerSizeChanged()
    }

    override fun getPlayerStateObservable(): Observable<PlayerState> {
        return player.getPlayerStateObservable()
    }

    override fun observeReady(): Observable<Boolean> = player.observeReady()
}
