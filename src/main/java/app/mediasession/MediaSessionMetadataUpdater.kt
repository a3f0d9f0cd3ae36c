/*
 * Builds MediaSession metadata for the current item from its title, subtitle and the player's
 * duration. The duration first goes through CastPositionTracker.convertPosition, and the builder
 * comes from a MetadataBuilderProvider.
 */
package app.mediasession

import android.support.v4.media.MediaMetadataCompat
import app.ads.overlay3.CastPositionTracker
import app.media.MediaItem as MediaItem2
import applog.AppLog
import com.google.android.exoplayer2.Player

class MediaSessionMetadataUpdater(
    private val playerTimeConversionUtil: CastPositionTracker,
    private val builderProvider: MetadataBuilderProvider = MetadataBuilderProvider()
) {
    fun buildMetadata(metadata: MediaItem2.Metadata?, player: Player): MediaMetadataCompat {
        // Null metadata or missing fields give empty strings, so the title keys are always set.
        val title = metadata?.title.orEmpty()
        val subTitle = metadata?.subTitle.orEmpty()

        // Any negative converted duration is clamped to 0, so the duration key is never negative.
        val duration = playerTimeConversionUtil.convertPosition(player.duration).coerceAtLeast(0L)

        val metadataCompat = builderProvider
            .newBuilder()
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subTitle)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            .build()

        AppLog.logDebug("VideoPlayer- MediaSession metadata updated ${metadataCompat.description}, " +
                "duration ${metadataCompat.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)}")
        return metadataCompat
    }
}
