/*
 * Contract for loading media: loadMediaItem starts resolving an item, the results arrive on the
 * two streams, and the returned Disposable cancels that load.
 */
package app.playback2

import app.media.MediaItem as MediaItem2
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import quarano.QuaraNoResult
import quarano.QuaraNoSource
import playback.PlaybackUrlProvider

interface PlaybackSource {
    val mediaItems: Observable<MediaItem2>
    val adStates: Observable<QuaraNoResult>

    fun loadMediaItem(
        mediaItem: MediaItem2?,
        service: QuaraNoSource?,
        serverSideAdPlugin: PlaybackUrlProvider<*>?,
    ): Disposable
}
