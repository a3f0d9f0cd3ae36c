/*
 * Turns HLS manifest tags into timed-metadata messages. Only tags that HlsDateRangeParser accepts
 * as SPARX date ranges are kept. Each extracted value that is not null becomes a MessageEntry
 * tagged with SPARX_TAG_PROVIDER. Metadata of any other kind is ignored.
 */
package app.timedmetadata

import app.ads.overlay3.AdEventBridge
import app.messages.MessageEntry

class HlsTimedMetadataPublisher(adTechDelegate: AdEventBridge): TimedMetadataPublisher(adTechDelegate) {
    override fun onManifestMetadata(manifestMetadata: ManifestWrapper.ManifestMetadata) {
        val messageBundle = mutableListOf<MessageEntry>()
        (manifestMetadata as? ManifestWrapper.ManifestMetadata.HlsTagsMetadata)?.let { hlsTagsMetadata ->
            hlsTagsMetadata.tags.filter(HlsDateRangeParser::isSparxDateRange).forEach { hlsTag ->
                val entryInfo = HlsDateRangeParser.extractSparxInfo(hlsTag)
                entryInfo?.let { messageBundle.add(MessageEntry(SPARX_TAG_PROVIDER, entryInfo)) }
            }
            // All entries are sent as one bundle, and nothing is published when no tag yielded a
            // value.
            if (messageBundle.isNotEmpty()) publish(messageBundle)
        }
    }
}
