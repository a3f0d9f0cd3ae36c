/*
 * Builds a MediaSource for an app MediaItem. Downloaded DASH items play from the cache, with a DRM
 * provider tied to their stored keyset id. Every other type is handed to
 * PlaybackMediaSourceFactory.
 */
package app.player2

import android.content.Context
import android.net.Uri
import app.media.MediaItem as MediaItem2
import app.media2.DrmSessionProvider
import app.media2.createDashMediaSourceFromItem
import app.playback.toUri
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class OfflineMediaSourceFactory constructor(
    private val drmSessionManager: DrmSessionProvider,
    private val cache: Cache?
) {

    fun createMediaSource(context: Context, mediaItem: MediaItem2): MediaSource {
        // Any type id other than DASH_DOWNLOAD is passed on unchanged as the stream type.
        return if (mediaItem.mediaType == MediaItem2.StreamType.DASH_DOWNLOAD.typeId()) {
            createCachedDashSource(mediaItem.toUri(), mediaItem.playerDrm.keysetId)
        } else {
            // A null user agent becomes empty, which makes the progressive path generate its own
            // agent.
            val factory = PlaybackMediaSourceFactory(
                context = context,
                uri = mediaItem.toUri(),
                streamType = mediaItem.mediaType,
                defaultUserAgent = mediaItem.userAgent ?: "",
                drmSessionManager = drmSessionManager
            )
            factory.buildMediaSource()
        }
    }

    private fun createCachedDashSource(
        uri: Uri,
        keysetId: ByteArray?
    ): DashMediaSource {
        // Both checks throw IllegalArgumentException before any source is built, so a missing
        // cache or keyset id fails early.
        if (this.cache == null) throw IllegalArgumentException("DownloadManager and his Cache must not be null")

        if (keysetId == null) throw IllegalArgumentException("KeysetId must not be null")

        // Segments and the manifest are read through a CacheDataSource over the injected cache.
        return DashMediaSource.Factory(CacheDataSource.Factory().setCache(this.cache))
            .createDashMediaSourceFromItem(
                uri = uri,
                drmSessionManagerProvider = drmSessionManager.getDrmSessionManagerProvider(keysetId)
            )
    }
}
