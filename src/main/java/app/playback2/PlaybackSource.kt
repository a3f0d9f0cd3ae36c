package app.playback2

import app.media.MediaItem as MediaItem2
import io.reactivex.disposables.Disposable as b_2
import io.reactivex.Observable as s_2
import quarano.QuaraNoResult
import quarano.QuaraNoSource
import playback.PlaybackUrlProvider

interface PlaybackSource {
    val mediaItems: s_2<MediaItem2>
    val adStates: s_2<QuaraNoResult>

    /**
     * Null mediaItem or service are accepted; callers keep the returned handle to dispose the
     * load.
     */
    fun loadMediaItem(
        mediaItem: MediaItem2?,
        service: QuaraNoSource?,
        serverSideAdPlugin: PlaybackUrlProvider<*>?,
    ): b_2
}
