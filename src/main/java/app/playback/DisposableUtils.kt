package app.playback

import app.media.MediaItem
import app.media.PlayerItem
import app.media.PlayerItemDrm
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Helpers for keeping subscriptions together so that they are cleared at once.
 */
object DisposableUtils {

    /**
     * Adds the disposable to the composite and returns it.
     */
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable {
        compositeDisposable.add(disposable)
        return disposable
    }

    /**
     * The item the player plays for a resolved player item: its stream, stream type and metadata, with the
     * resolver's plugin data, the DRM info and the playback id of the item that was asked for.
     */
    fun toMediaItem(item: PlayerItem, pluginData: Map<String, Any>, drm: PlayerItemDrm, playbackId: String): MediaItem =
        MediaItem(
            contentUrl = item.streamUrl,
            mediaId = item.id.orEmpty(),
            playbackId = playbackId,
            mediaType = item.streamType ?: MediaItem.StreamType.OTHER.typeId(),
            metadata = item.metadata?.let {
                MediaItem.Metadata(
                    title = it.title,
                    subTitle = it.subTitle,
                    videoStreamType = it.videoStreamType,
                    startPosition = it.startPosition,
                    videoAboutToEndMs = it.videoAboutToEndMs,
                    skipIntro = it.skipIntro,
                    skipRecap = it.skipRecap,
                    thumbnailUrl = it.thumbnailUrl,
                    extraInformation = it.extraInformation.toMutableMap(),
                )
            },
            pluginData = pluginData,
            playerDrm = drm,
        )
}
