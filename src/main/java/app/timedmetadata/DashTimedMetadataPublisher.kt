/*
 * Turns DASH event streams into timed-metadata messages. Each event of each stream, in order, has
 * its messageData decoded by EncodedTextDecoder.decodeBytes. Each non-null result becomes a
 * MessageEntry tagged with SPARX_TAG_PROVIDER. Metadata of any other kind is ignored.
 */
package app.timedmetadata

import app.ads.overlay3.AdEventBridge
import app.messages.MessageEntry
import app.playback.EncodedTextDecoder

class DashTimedMetadataPublisher(adTechDelegate: AdEventBridge): TimedMetadataPublisher(adTechDelegate) {
    override fun onManifestMetadata(manifestMetadata: ManifestWrapper.ManifestMetadata) {
        val messageBundle = mutableListOf<MessageEntry>()
        (manifestMetadata as? ManifestWrapper.ManifestMetadata.DashEventStreamsMetadata)?.let { eventStreamsMetadata ->
            eventStreamsMetadata.eventStreams.forEach { eventStream ->
                eventStream.events.forEach { event ->
                    val sparxInfo = EncodedTextDecoder.decodeBytes(event.messageData)
                    sparxInfo?.let { messageBundle.add(MessageEntry(SPARX_TAG_PROVIDER, sparxInfo)) }
                }
            }
            // Events whose data does not decode are skipped. All entries go out together as one
            // bundle, and nothing is published when none decoded.
            if (messageBundle.isNotEmpty()) publish(messageBundle)
        }
    }
}
