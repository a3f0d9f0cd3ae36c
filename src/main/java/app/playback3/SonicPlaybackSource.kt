/*
 * Turns a media item into a QuaraNoResult by requesting channel or video playback from the
 * resolver and mapping the response through the metadata builder. fetchPluginResult takes the
 * channel path only when the stream type is PlaybackStatus.Finished; any other value, including
 * null metadata, takes the video path. Each path takes the first response on the main thread. It
 * turns an embedded playback exception or a request error into an Error result, and otherwise
 * feeds the builder before reading playback info and analytics from it. Because update and both
 * build calls share one builder, their order matters.
 */
package app.playback3

import app.device2.DeviceInfoProvider
import app.errors5.PlaybackMetadataBuilder
import app.errors5.SonicErrorMapper
import app.media.MediaItem as MediaItem2
import app.network.rxerrors.ApiError
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import quarano.QuaraNoResult
import quarano.QuaraNoSource
import player.model.PlaybackStatus

class SonicPlaybackSource(
    private val resolverDelegate: PlaybackResolver,
    private val sonicErrorMapper: SonicErrorMapper,
    private val contentMapper: PlaybackMetadataBuilder,
    private val deviceInfoProvider: DeviceInfoProvider
) : QuaraNoSource {

    override fun fetchPluginResult(
        mediaItem: MediaItem2,
        wisteriaProperties: String?
    ): Single<QuaraNoResult> =
        when (mediaItem.metadata?.videoStreamType) {
            PlaybackStatus.Finished -> {
                loadChannel(
                    playbackInfo = SChannelPlaybackInfo.getInstance(
                        mediaItem.mediaId,
                        deviceInfoProvider.deviceInfoJson,
                        wisteriaProperties
                    ),
                    mediaItem = mediaItem
                )
            }

            else -> {
                loadVideo(
                    playbackInfo = SVideoPlaybackInfo.getInstance(
                        mediaItem.mediaId,
                        deviceInfoProvider.deviceInfoJson,
                        wisteriaProperties
                    ),
                    mediaItem = mediaItem
                )
            }
        }

    private fun handleChannelResponse(
        mediaItem: MediaItem2,
        response: SChannelPlaybackResponseV3
    ): QuaraNoResult {
        // An exception inside the response takes precedence over any content, so a response
        // carrying both yields an Error result.
        val exception = response.playback?.exception
        return if (exception != null) {
            mapError(exception)
        } else {
            buildChannelResult(response, mediaItem)
        }
    }

    private fun buildChannelResult(
        response: SChannelPlaybackResponseV3,
        mediaItem: MediaItem2
    ): QuaraNoResult {
        // A channel response has no video, so a new SVideo wraps the channel to reuse the same
        // update call as the video path.
        contentMapper.update(
            response.playback,
            SVideo().apply { channel = response.channel },
            mediaItem
        )
        // Must follow update, since both build calls read what update left in the shared builder.
        val playbackInfo = contentMapper.buildPlaybackInfo()
        val analytics = contentMapper.buildAnalyticsMap()
        return if (playbackInfo != null) {
            QuaraNoResult.Success(playbackInfo, analytics)
        } else {
            // Null playback info becomes an Error naming the channel id, which prints as null when
            // the response has no channel.
            QuaraNoResult.Error(
                throwable = Exception("Playback was null for channelId: ${response.channel?.id}")
            )
        }
    }

    /**
     * firstOrError keeps only the first emission and errors if the Flowable completes empty.
     * onErrorReturn maps that error and any request error, so failures arrive as Error results
     * rather than as an error signal.
     */
    private fun loadChannel(
        playbackInfo: SChannelPlaybackInfo,
        mediaItem: MediaItem2
    ): Single<QuaraNoResult> = resolverDelegate
        .fetchChannelPlayback(playbackInfo)
        .observeOn(AndroidSchedulers.mainThread())
        .firstOrError()
        .map { response -> handleChannelResponse(mediaItem, response) }
        .onErrorReturn { mapError(it) }

    private fun handleVideoResponse(
        mediaItem: MediaItem2,
        response: SVideoPlaybackResponseV3
    ): QuaraNoResult {
        val exception = response.playback?.exception
        return if (exception != null) {
            mapError(exception)
        } else {
            buildVideoResult(response, mediaItem)
        }
    }

    private fun buildVideoResult(
        response: SVideoPlaybackResponseV3,
        mediaItem: MediaItem2
    ): QuaraNoResult {
        // Unlike the channel path, the video response supplies its own video directly.
        contentMapper.update(response.playback, response.video, mediaItem)
        val playbackInfo = contentMapper.buildPlaybackInfo()
        val analytics = contentMapper.buildAnalyticsMap()
        return if (playbackInfo != null) {
            QuaraNoResult.Success(playbackInfo, analytics)
        } else {
            QuaraNoResult.Error(
                throwable = Exception("Playback was null for videoId: ${response.video?.id}")
            )
        }
    }

    private fun loadVideo(
        playbackInfo: SVideoPlaybackInfo,
        mediaItem: MediaItem2
    ): Single<QuaraNoResult> = resolverDelegate
        .fetchVideoPlayback(playbackInfo)
        .observeOn(AndroidSchedulers.mainThread())
        .firstOrError()
        .map { response -> handleVideoResponse(mediaItem, response) }
        .onErrorReturn { mapError(it) }

    /**
     * An ApiError keeps its statusCode plus the code from sonicErrorMapper. Any other throwable
     * yields an Error carrying only the cause.
     */
    private fun mapError(throwable: Throwable): QuaraNoResult {
        return if (throwable is ApiError) {
            val error = sonicErrorMapper.mapError(throwable)
            QuaraNoResult.Error(
                status = throwable.statusCode,
                apiErrorCode = error,
                throwable = throwable
            )
        } else {
            QuaraNoResult.Error(
                throwable = throwable
            )
        }
    }
}
