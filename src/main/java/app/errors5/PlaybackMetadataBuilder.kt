/*
 * Turns a playback response, a video record and a media item into a player item and a map of
 * analytics values. update stores the three inputs in mutable fields, and buildPlaybackInfo and
 * buildAnalyticsMap read them later, so update must run first: before that, buildPlaybackInfo
 * returns null and the analytics map holds only fallback values. Every stream-derived value (URL,
 * protection, CDN, provider, stream mode and type) comes from the single stream picked by
 * selectStream. The playback mode is derived from the stream mode and the broadcast type, and it
 * decides the start position.
 */
package app.errors5

import app.collection.StreamType
import app.device2.subTitle
import app.media.MediaItem as MediaItem2
import app.media.PlayerItem
import app.media.PlayerItemDrm
import app.media.PlayerItemMetadata
import app.media.SkipSection
import app.media.StartPosition
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SPlaybackV3
import com.veltavo.sonicclient.model.SProtection
import com.veltavo.sonicclient.model.SStreamInfo
import com.veltavo.sonicclient.model.SStreamMode
import com.veltavo.sonicclient.model.STaxonomy
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import player.model.PlaybackStatus
import java.util.Date
import java.util.Locale

class PlaybackMetadataBuilder {

    /**
     * These stay null until update is called; the two build methods read whatever update last
     * stored.
     */
    private var playback: SPlaybackV3? = null
    private var video: SVideo? = null
    private var mediaItem: MediaItem2? = null
    private fun SPlaybackV3.resolveCdn(): String? {
        return streaming?.resolveCdnFromStreams()
    }

    private fun List<SStreamInfo>.resolveCdnFromStreams(): String? {
        return selectStream()?.cdn
    }

    /**
     * Returns null for a null or empty list. Example: for [HLS with DRM, DASH without DRM, DASH
     * with DRM], the DRM filter leaves [HLS with DRM, DASH with DRM], and the DASH one is picked.
     * With no DRM stream, every stream stays a candidate; with no DASH candidate, the first
     * candidate is taken.
     */
    private fun List<SStreamInfo>?.selectStream(): SStreamInfo? {
        var candidate: List<SStreamInfo>? = this

        //Preference for DRM streams.
        if(candidate != null) {
            val drmStreams = candidate.filter { it.protection?.drmEnabled == true }
            if (drmStreams.isNotEmpty()) {
                candidate = drmStreams
            }
        }

        //Then preference for Dash otherwise any
        return candidate?.firstOrNull { it.type.equals(MediaItem2.StreamType.DASH.name,true)  } ?: candidate?.firstOrNull()
    }

    /**
     * A taxonomy without a name becomes an empty string, so the result has one entry per taxonomy;
     * a null list gives an empty list.
     */
    private fun List<STaxonomy>?.genreNames(): List<String> {
        return this?.map { it.name ?: "" } ?: listOf()
    }
    private fun List<SStreamInfo>.resolveProvider(): String? {
        return selectStream()?.provider
    }

    /**
     * Builds a new ObjectMapper on each call; a serialization failure throws
     * JsonProcessingException, which buildAnalyticsMap declares.
     */
    private fun SPlaybackV3.ssaiInfoJson(): String? {
        return ssaiInfo?.let { ObjectMapper().writeValueAsString(it) }
    }

    /**
     * Replay maps to Failed; every other broadcast type maps to Ended.
     */
    private fun mapBroadcastType(broadcastType: StreamType): PlaybackStatus {
        return if(broadcastType is StreamType.Replay) PlaybackStatus.Failed else PlaybackStatus.Ended
    }

    /**
     * Failed or Ended (start-over streams) use the media item's start position, or Beginning if it
     * has none. Finished (live) always starts at the beginning. Any other mode resumes from the
     * viewing history of a video playback, or from 0 when there is no history or the playback is
     * not a video playback.
     */
    private fun resolvePlaybackPosition(): StartPosition {
        return when(resolvePlaybackMode()) {
            is PlaybackStatus.Failed, is PlaybackStatus.Ended -> { mediaItem?.metadata?.startPosition ?: StartPosition.Beginning }
            is PlaybackStatus.Finished -> { StartPosition.Beginning }
            else -> { StartPosition.Position( (playback as? SVideoPlaybackV3)?.viewingHistory?.position?.toLong() ?: 0L ) }
        }
    }
    
    /**
     * A missing list, no selectable stream or a stream without a mode is treated as VOD.
     */
    private fun resolveStreamMode(streams: List<SStreamInfo>?) = streams.selectStream()?.streamMode ?: SStreamMode.VOD
    private fun resolveStreamType(playback: SPlaybackV3) = playback.streaming.resolveStreamTypeFromStreams()
    /**
     * The comparisons ignore case, so "dash" gives DASH and "Hls" gives HLS; any other type, or no
     * stream at all, gives OTHER.
     */
    private fun List<SStreamInfo>?.resolveStreamTypeFromStreams(): MediaItem2.StreamType {
        // Opt for dash by default.
        var mediaItemStreamType: MediaItem2.StreamType = MediaItem2.StreamType.DASH

        when {
            selectStream()?.type.equals(mediaItemStreamType.name,ignoreCase = true) -> { }
            selectStream()?.type.equals(MediaItem2.StreamType.HLS.name,ignoreCase = true) -> { mediaItemStreamType = MediaItem2.StreamType.HLS}
            else -> { mediaItemStreamType = MediaItem2.StreamType.OTHER}
        }

        return mediaItemStreamType
    }

    private fun resolveStreamUrl(playback: SPlaybackV3): String? {
        return playback.streaming?.resolveStreamUrlFromStreams()
    }

    private fun List<SStreamInfo>.resolveStreamUrlFromStreams(): String? {
        return selectStream()?.url
    }

    private fun resolveProtection(playback: SPlaybackV3): SProtection? {
        return playback.streaming?.selectStream()?.protection
    }


    /**
     * LIVE gives Finished and START_OVER depends on the video's broadcast type, with an empty
     * string passed when the video or its type is missing. Every other mode, including the VOD
     * fallback, gives Loading.
     */
    private fun resolvePlaybackMode(): PlaybackStatus {
        return when(resolveStreamMode(playback?.streaming)) {
            SStreamMode.LIVE -> PlaybackStatus.Finished
            SStreamMode.START_OVER -> mapBroadcastType(
                StreamType.fromType(video?.broadcastType ?: "")
            )
            else -> PlaybackStatus.Loading
        }
    }

    fun buildPlaybackInfo(): PlayerItem? {
        val currentPlayback = playback ?: return null
        val currentVideo = video
        val mediaItemWrapper = mediaItem

        // Metadata is built only for a video playback that has a video, or for a channel playback
        // that has a media item. In any other case it is null, but the player item is still
        // returned with its DRM, URL and type.
        val playerItemMetadata = when {
            // Video playback
            currentPlayback is SVideoPlaybackV3 && currentVideo != null -> PlayerItemMetadata(
                title = currentVideo.name?.trim() ?: "",
                subTitle = currentVideo.subTitle() ?: "",
                videoStreamType = resolvePlaybackMode(),
                startPosition = resolvePlaybackPosition(),
                videoAboutToEndMs = currentPlayback.markers?.videoAboutToEnd ?: 0,
                thumbnailUrl = mediaItemWrapper?.metadata?.thumbnailUrl ?: "",
                extraInformation = mediaItemWrapper?.metadata?.extraInformation ?: emptyMap(),
                skipIntro = SkipSection(
                    start = currentPlayback.markers?.introStart ?: 0,
                    end = currentPlayback.markers?.introEnd ?: 0),
                skipRecap = SkipSection(
                    start = currentPlayback.markers?.recapStart ?: 0,
                    end = currentPlayback.markers?.recapEnd ?: 0))
            // Channel playback
            currentPlayback is SChannelPlaybackV3 && mediaItemWrapper != null -> PlayerItemMetadata(
                title = mediaItemWrapper.metadata?.title ?: "",
                subTitle = mediaItemWrapper.metadata?.subTitle ?: "",
                videoStreamType = resolvePlaybackMode(),
                startPosition = resolvePlaybackPosition(),
                videoAboutToEndMs = 0,
                thumbnailUrl = mediaItemWrapper.metadata?.thumbnailUrl ?: "",
                extraInformation = mediaItemWrapper.metadata?.extraInformation ?: emptyMap())
            // Any other playback type
            else -> null
        }

        val id = currentPlayback.id
        // Each resolveProtection call runs the stream selection again on the same list and so
        // reaches the same protection. Missing values become empty strings and false.
        val drm = PlayerItemDrm(
            drmToken = resolveProtection(currentPlayback)?.drmToken ?: "",
            drmEnabled = resolveProtection(currentPlayback)?.drmEnabled ?: false,
            clearkeyLicenseUrl = resolveProtection(currentPlayback)?.schemes?.clearkey?.licenseUrl ?: "",
            widevineLicenseUrl = resolveProtection(currentPlayback)?.schemes?.widevine?.licenseUrl ?: "",
        )

        val url = resolveStreamUrl(currentPlayback)
        // Without a selectable stream this is the type id of OTHER, while the URL above is null.
        val type = resolveStreamType(currentPlayback).typeId()

        return PlayerItem(id, playerItemMetadata, drm, url, type)
    }

    @Throws(JsonProcessingException::class)
    fun buildAnalyticsMap(): Map<String, Any> {
        // Every key is always present. Missing values fall back to an empty string, 0L, an empty
        // list or Date(0), the epoch. Sport, event and competition entries take the id of the
        // first item only. The content type is lowercased with Locale.US, so the result does not
        // depend on the device locale.
        return mapOf(
            "ANALYTICS_ID" to (video?.identifiers?.analyticsId ?: ""),
            "FREEWHEEL_ASSET_ID" to (video?.identifiers?.freewheel ?: ""),
            "CHANNEL_ID" to (video?.channel?.id ?: ""),
            "CHANNEL_ALTERNATE_ID" to (video?.channel?.alternateId ?: ""),
            "CHANNEL_NAME" to (video?.channel?.name ?: ""),
            "CHANNEL_ANALYTICS_ID" to (video?.channel?.identifiers?.analyticsId ?: ""),
            "VIDEO_DURATION_MILLISECS" to (video?.videoDuration?.toLong() ?: 0L),
            "SPORT_NAME" to (video?.sports?.firstOrNull()?.id ?: ""),
            "EVENT_NAME" to (video?.events?.firstOrNull()?.id ?: ""),
            "COMPETITION_NAME" to (video?.competitions?.firstOrNull()?.id ?: ""),
            "USER_PACKAGES" to (playback?.userInfo?.packages ?: listOf()),
            "VIDEO_CONTENT_TYPE" to (video?.videoType ?: "").lowercase(Locale.US),
            "PROGRESS_REPORT_INTERVAL" to (playback?.reportProgressInterval ?: 0L),
            "SEASON_NUMBER" to (video?.seasonNumber?.toString() ?: ""),
            "EPISODE_NUMBER" to (video?.episodeNumber?.toString() ?: ""),
            "SCHEDULE_START_DATE" to (video?.scheduleStart ?: Date(0)),
            "SCHEDULE_END_DATE" to (video?.scheduleEnd ?: Date(0)),
            "PUBLISH_START_DATE" to (video?.publishStart ?: Date(0)),
            "PUBLISH_END_DATE" to (video?.publishEnd ?: Date(0)),
            "SSAI_INFO" to (playback?.ssaiInfoJson() ?: ""),
            "SSAI_PROVIDER" to (playback?.streaming?.resolveProvider() ?: ""),
            "AIR_DATE" to (video?.airDate ?: Date(0)),
            "GENRES" to video?.genresTaxonomy.genreNames(),
            "CDN" to (playback?.resolveCdn() ?: ""),
            "SHOW_ANALYTICS_ID" to (video?.show?.analyticsId ?: ""),
            "VIDEO_CONTENT_PACKAGES" to (video?.contentPackages?.map { it.id } ?: listOf()),
            "CHANNEL_CODE" to (video?.channel?.channelCode ?: "")
        )
    }

    /**
     * Replaces all three inputs at once. A null playback or video clears the value stored earlier,
     * and the media item cannot be null.
     */
    fun update(playback: SPlaybackV3?, video: SVideo?, mediaItem: MediaItem2) {
        this.playback = playback
        this.video = video
        this.mediaItem = mediaItem
    }
}
