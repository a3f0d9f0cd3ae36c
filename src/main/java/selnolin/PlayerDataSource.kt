package selnolin

import android.content.Context
import app.di12.AppQualifiers
import app.di12.KoinHolder
import app.di12.KoinProvider
import exoplayer.ExoPlayerWrapper
import io.reactivex.Observable
import io.reactivex.Scheduler
import app.media.MediaPosition
import org.koin.core.Koin
import org.koin.core.component.get
import player.PlayerSession
import player.model.PlaybackAction
import player.model.PlayerEvent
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
        // Each tick reads the player on the main-thread scheduler, because map runs after
        // observeOn. Unlike getPlayerPositions, no ticks are skipped here.
        return Observable
            .interval(initialDelayMillis, updateIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(get<Scheduler>(AppQualifiers.getMainThreadQualifier()))
            .map { buildMediaPosition(inContentTime) }
    }

    override fun getPlayerPosition(inContentTime: Boolean): Long {
        return player.getPlayerPosition(inContentTime)
    }

    override fun isPlaying(): Observable<Boolean> {
        return player.isPlaying()
    }

    override fun getPlayerPositions(
        initialDelayMillis: Long,
        updateIntervalMillis: Long
    ): Observable<MediaPosition> {
        return Observable
            .interval(initialDelayMillis, updateIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(get<Scheduler>(AppQualifiers.getMainThreadQualifier()))
            .filter { !player.shouldSkipPositionUpdate() }
            .map {
                // Current position, API position always in content time, and total duration, which
                // may be null.
                MediaPosition(
                    currentPositionMs(), positionFromApi(inContentTime = true), totalPositionMs()
                )
            }
    }

    fun currentPositionMs(): Long {
        return player.getCurrentPosition()
    }

    fun buildMediaPosition(
        inContentTime: Boolean
    ): MediaPosition {
        return MediaPosition(
            getPlayerPosition(inContentTime), positionFromApi(inContentTime), totalPositionMs()
        )
    }

    fun totalPositionMs(): Long? {
        return exoPlayerWrapper.totalPositionMs
    }

    fun positionFromApi(
        inContentTime: Boolean
    ): Long {
        return player.getPositionFromApi(inContentTime)
    }

    override fun getFullscreenEvents(): Observable<PlaybackAction> {
        return fullscreenModeObservable()
    }

    fun fullscreenModeObservable(): Observable<PlaybackAction> {
        return player.getFullscreenModeObservable()
    }

    override fun getVideoSizeEvents(): Observable<VideoSize> {
        return videoSizeObservable()
    }

    fun videoSizeObservable(): Observable<VideoSize> {
        return player.getFullscreenModeStream()
    }

    override fun getPlayerStateObservable(): Observable<PlayerEvent> {
        return player.getPlayerStateObservable()
    }
}
