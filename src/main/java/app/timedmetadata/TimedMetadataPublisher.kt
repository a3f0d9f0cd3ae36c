/*
 * Base for format-specific publishers. Subclasses parse metadata in onManifestMetadata and pass
 * the resulting entries to publish. publish wraps them in a MessageBundle, logs it verbosely and
 * pushes it through the bridge's adInfoSubject.
 */
package app.timedmetadata

import app.ads.overlay3.AdEventBridge
import logging.AppLogger
import app.messages.MessageBundle
import app.messages.MessageEntry

abstract class TimedMetadataPublisher(private val adTechDelegate: AdEventBridge) {
    companion object {
        const val SPARX_TAG_PROVIDER = "com.sparx.sdk"
    }

    abstract fun onManifestMetadata(manifestMetadata: ManifestWrapper.ManifestMetadata)

    /**
     * Performs no empty check itself; both subclasses call it only with a non-empty list.
     */
    fun publish(timedMetadataItems: List<MessageEntry>) {
        val messageBundle = MessageBundle(timedMetadataItems)
        AppLogger.instance.logVerbose("Publishing timed metadata event $messageBundle")
        adTechDelegate.adInfoSubject.publish(messageBundle)
    }
}
