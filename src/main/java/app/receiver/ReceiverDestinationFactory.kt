package app.receiver

import app.destination.Destination

/**
 * Picks the cast receiver to use: with UAT enabled the UAT receiver id (the default app id when
 * that one is blank); otherwise no destination, so the default from the cast options stays.
 */
class ReceiverDestinationFactory(private val defaultAppId: String) {

    fun create(uatEnabled: Boolean, uatReceiverId: String): Destination =
        if (uatEnabled) {
            Destination.Receiver(uatReceiverId.ifBlank { defaultAppId })
        } else {
            Destination.Empty
        }
}
