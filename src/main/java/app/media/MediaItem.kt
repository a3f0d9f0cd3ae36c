/*
 * Describes one playable media item: stream URL, identifiers, an integer stream type, optional
 * metadata, plugin data and DRM settings. Metadata keeps playlist and playback flags in its
 * mutable extraInformation map under fixed string keys, and reads them back with safe casts that
 * fall back to defaults. Metadata and PlayerUIMetadata convert into each other, but the round trip
 * keeps only title, subtitle, stream status and extras.
 */
package app.media

import java.io.Serializable
import player.model.NextItemReason
import player.model.PlaybackStatus

data class MediaItem(
    val contentUrl: String? = null,
    val mediaId: String = "",
    val playbackId: String = "",
    val mediaType: Int = StreamType.OTHER.typeId(),
    val userAgent: String? = null,
    val metadata: Metadata? = null,
    val pluginData: Map<String, Any> = emptyMap(),
    val playerDrm: PlayerItemDrm = PlayerItemDrm()
) : Serializable {
    /**
     * The name parameter is not stored as a property, so only id is exposed; mediaType holds that
     * number, e.g. OTHER gives 4.
     */
    enum class StreamType(name: String, private val id: Int) {
        DASH("dash", 0), HLS("hls", 2), OTHER("other", 4), DASH_DOWNLOAD("dash_download", 8);

        fun typeId() = id
    }


    data class Metadata(
        val title: String = "",
        val subTitle: String = "",
        val videoStreamType: PlaybackStatus = PlaybackStatus.Loading,
        val startPosition: StartPosition = StartPosition.Position(0),
        val videoAboutToEndMs: Long? = null,
        val skipIntro: SkipSection? = null,
        val skipRecap: SkipSection? = null,
        val thumbnailUrl: String = "",
        val extraInformation: MutableMap<String, Any> = mutableMapOf()
    ) : Serializable {

        /**
         * A data-class copy shares this same map, so writing here also changes copies of this
         * Metadata.
         */
        fun setPlaybackType(playbackType: NextItemReason) {
            extraInformation["PLAYBACK_TYPE"] = playbackType
        }

        /**
         * Null when the key is absent or holds a non-String value.
         */
        fun getPlaylistCollectionId(): String? {
            return extraInformation["PLAYLIST_COLLECTION_ID"] as? String
        }

        /**
         * Returns UNKNOWN when the key is absent or holds something other than a NextItemReason.
         */
        fun getPlaybackType(): NextItemReason = extraInformation["PLAYBACK_TYPE"] as? NextItemReason
            ?: NextItemReason.UNKNOWN

        /**
         * False when the flag was never set or holds a non-Boolean value.
         */
        fun isPlaylistItemChange(): Boolean = extraInformation["PLAYLIST_ITEM_CHANGE"] as? Boolean ?: false

        fun setPlaylistItemChange(isPlaylistChange: Boolean) {
            this.extraInformation["PLAYLIST_ITEM_CHANGE"] = isPlaylistChange
        }

        /**
         * Passes the same extraInformation map, not a copy, so later setter calls on this Metadata
         * show in the result.
         */
        fun toPlayerUIMetadata(): PlayerUIMetadata = PlayerUIMetadata(
            title,
            subTitle,
            extraInformation,
            videoStreamType
        )

    }

    data class PlayerUIMetadata(
        val title: String,
        val subTitle: String,
        val extraInformation: Map<String, Any>,
        val videoStreamType: PlaybackStatus
    ) {
        /**
         * Copies extras into a new map; other fields return to defaults, e.g. videoAboutToEndMs
         * becomes null.
         */
        fun toMetadata() =
            Metadata(
                title = this.title,
                subTitle = this.subTitle,
                videoStreamType = this.videoStreamType,
                extraInformation = this.extraInformation.toMutableMap()
            )
    }
}
