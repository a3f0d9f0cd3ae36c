/*
 * Builds an ExoPlayer MediaSource for one URI according to an ExoPlayer content-type constant:
 * DASH, HLS or progressive. DASH and HLS read through a DefaultDataSource that wraps an HTTP
 * factory reporting transfers to a fresh DefaultBandwidthMeter. Progressive uses a bare HTTP
 * factory. Every path attaches the DRM provider from the injected DrmSessionProvider, and
 * unsupported types throw.
 */
package app.player2

import android.content.Context
import android.net.Uri
import app.media2.DrmSessionProvider
import app.media2.createDashMediaSource
import app.media2.withHlsDrmProvider
import app.media2.withProgressiveDrmProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import app.logging2.DiscoLogger as PlayerLogger

class PlaybackMediaSourceFactory constructor(
    private val context: Context,
    private val uri: Uri,
    private val streamType: Int,
    private val defaultUserAgent: String,
    private val drmSessionManager: DrmSessionProvider
) {

    fun buildMediaSource(): MediaSource {
        PlayerLogger.logVerbose("buildDefaultMediaSource type:${streamType} uri:${uri}")
        // Only C.TYPE_DASH, C.TYPE_HLS and C.TYPE_OTHER are handled; any other value, e.g.
        // C.TYPE_SS, throws IllegalStateException.
        return when (streamType) {
            C.TYPE_DASH -> {
                PlayerLogger.logVerbose("DashMediaSource type DASH")
                createDashSource(uri)
            }
            C.TYPE_HLS -> {
                createHlsSource(uri)
            }
            C.TYPE_OTHER -> {
                createProgressiveSource(uri)
            }
            else -> throw IllegalStateException("Unsupported type: $streamType")
        }
    }

   private fun createDashSource(uri: Uri): DashMediaSource {
        // buildDataSourceFactory runs twice here, once for chunk loading and once for manifest
        // loading, and each call creates its own bandwidth meter.
        val buildDataSourceFactory = buildDataSourceFactory(context.applicationContext)
        val dashChunkSourceFactory = DefaultDashChunkSource.Factory(buildDataSourceFactory)
        return DashMediaSource.Factory(dashChunkSourceFactory, buildDataSourceFactory(context.applicationContext)).createDashMediaSource(
            uri,
            drmSessionManager.getDrmSessionManagerProvider()
        )
    }

    private fun createHlsSource(uri: Uri): HlsMediaSource {
        val buildHlsDataSourceFactory = buildDataSourceFactory(context.applicationContext)
        // Chunkless preparation lets HLS prepare from the playlists without first downloading
        // media segments, when the playlists carry enough information.
        val hlsMediaSourceFactory = HlsMediaSource.Factory(buildHlsDataSourceFactory).setAllowChunklessPreparation(true)
        return hlsMediaSourceFactory.withHlsDrmProvider(drmSessionManager.getDrmSessionManagerProvider()).createMediaSource(MediaItem.Builder().setUri(uri).build())
    }

    private fun createProgressiveSource(uri: Uri): MediaSource {
        // A non-empty supplied agent wins; an empty one falls back to the generated agent.
        val agent = this.defaultUserAgent.ifEmpty { buildUserAgent(context.applicationContext) }
        // Unlike the DASH and HLS paths, this HTTP factory has no bandwidth meter and no
        // DefaultDataSource around it.
        val httpDataSourceFactory: HttpDataSource.Factory = DefaultHttpDataSource.Factory().setUserAgent(agent)
        return ProgressiveMediaSource.Factory(httpDataSourceFactory)
            .withProgressiveDrmProvider(drmSessionManager.getDrmSessionManagerProvider())
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
    }

    private fun buildUserAgent(context: Context): String {
        // Util.getUserAgent combines the given application name with the app version and platform
        // details.
        return Util.getUserAgent(context.applicationContext, "examplePlayer")
    }

    private fun buildHttpDataSourceFactory(
        context: Context,
        bandwidthMeter: DefaultBandwidthMeter
    ): HttpDataSource.Factory {
        // The bandwidth meter is registered as the transfer listener, so it sees every transfer
        // made through this HTTP factory.
        return DefaultHttpDataSource.Factory()
            .setUserAgent(buildUserAgent(context))
            .setTransferListener(bandwidthMeter)
    }

    private fun buildDataSourceFactory(context: Context): DataSource.Factory {
        // A new meter is built on each call, so bandwidth estimates are not shared between
        // factories.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        // DefaultDataSource routes http(s) URIs to the HTTP factory and handles local schemes such
        // as file and content itself.
        return DefaultDataSource.Factory(
            context.applicationContext,
            buildHttpDataSourceFactory(context, bandwidthMeter)
        )
    }

    companion object {}
}
