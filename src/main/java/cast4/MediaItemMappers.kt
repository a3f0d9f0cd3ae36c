/*
 * Converts player models into cast models through two function-typed values: a CastAdBreak becomes
 * a TimeRange, and a MediaItem plus a position override becomes the CastContentData that
 * CastPlayerController sends to the cast manager.
 */
package cast4

import app.cast.adbreak.CastAdBreak
import app.cast7.CastContentData
import app.media.MediaItem
import app.player2.PlayerDimens
import app.timeline.TimeRange

object MediaItemMappers {

  val playbackInfoMapper: (CastAdBreak) -> TimeRange = PlaybackInfoMapper

  val mediaItemMapper: (MediaItem, Long) -> CastContentData =
    MediaItemRequestBuilder::buildMediaItem

  private object PlaybackInfoMapper : (CastAdBreak) -> TimeRange {
    override fun invoke(adBreak: CastAdBreak): TimeRange {
      // Passes the ad's start in content time and its duration to TimeRange, in that order.
      return TimeRange(adBreak.startPositionInContentTimeMs, adBreak.duration)
    }
  }

  private object MediaItemRequestBuilder {
    fun buildMediaItem(playerMediaItem: MediaItem, positionOverride: Long) : CastContentData {
      val contentId = playerMediaItem.mediaId
      // A missing URL and missing metadata strings become empty strings, never null.
      val contentUrl = playerMediaItem.contentUrl.orEmpty()

      // Vod only when the stream type reports finished; a null metadata or stream type falls back
      // to Live.
      val finished = playerMediaItem.metadata?.videoStreamType?.isFinished() == true
      val streamType = if (finished) CastContentData.StreamType.Vod else CastContentData.StreamType.Live
      val playlistCollectionId = playerMediaItem.metadata?.getPlaylistCollectionId()

      val videoMetadata = CastContentData.Metadata(
        title = playerMediaItem.metadata?.title.orEmpty(),
        subtitle = playerMediaItem.metadata?.subTitle.orEmpty(),
        image = CastContentData.Metadata.Image(
          src = playerMediaItem.metadata?.thumbnailUrl.orEmpty(),
          width = PlayerDimens.IMAGE_WIDTH,
          height = PlayerDimens.IMAGE_HEIGHT
        ),
        startPositionMs = if (positionOverride > 0) positionOverride else playerMediaItem.metadata?.startPosition?.positionMs ?: 0
      )

      val mediaInfo = CastContentData(
        contentId = contentId,
        contentUrl = contentUrl,
        streamType = streamType,
        metadata = videoMetadata,
        collectionId = playlistCollectionId
      )

      return mediaInfo
    }
  }
}
