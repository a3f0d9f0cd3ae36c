/*
 * Shared channel messages sent by the cast controller, each with an empty JSON object payload.
 */
package cast2

import app.cast6.CastChannelMessage

object CastMessages {

    val nextPlayMessage = CastChannelMessage("urn:x-cast:com.veltavo.cast.custom.next-play", "{}")
    val nextCancelMessage = CastChannelMessage("urn:x-cast:com.veltavo.cast.custom.next-cancel", "{}")
}
