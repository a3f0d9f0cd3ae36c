/*
 * Chooses a timed-metadata publisher by matching the stream type id against the HLS and DASH ids
 * of MediaItem.StreamType. Any other id gives null. Every publisher it creates shares the given
 * AdEventBridge.
 */
package app.timedmetadata

import app.ads.overlay3.AdEventBridge
import app.media.MediaItem as MediaItem2

class PublisherFactory(private val adTechDelegate: AdEventBridge) {

    fun createPublisher(streamType: Int): TimedMetadataPublisher? {
        return if (streamType == MediaItem2.StreamType.HLS.typeId()) HlsTimedMetadataPublisher(
            adTechDelegate
        )
        else if (streamType == MediaItem2.StreamType.DASH.typeId()) DashTimedMetadataPublisher(
            adTechDelegate
        )
        else null
    }
}
