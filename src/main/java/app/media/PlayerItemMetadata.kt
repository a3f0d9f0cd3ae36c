/*
 * Carries what the player needs for one item: display texts, stream status, start point, near-end
 * threshold, thumbnail, extras and optional skip ranges.
 */
package app.media

import player.model.PlaybackStatus as PlayerState

data class PlayerItemMetadata(
    val title: String,
    val subTitle: String,
    val videoStreamType: PlayerState,
    val startPosition: StartPosition,
    val videoAboutToEndMs: Long,
    val thumbnailUrl: String,
    val extraInformation: Map<String, Any>,
    val skipIntro: SkipSectionMetadata? = null,
    val skipRecap: SkipSectionMetadata? = null,
)
