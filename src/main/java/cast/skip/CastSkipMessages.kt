/*
 * Provides fixed cast channel messages for skipping an intro or a recap. Each uses its own custom
 * namespace and sends an empty JSON object as its payload.
 */
package cast.skip

import app.cast6.CastChannelMessage

object CastSkipMessages {

    private val SKIP_INTRO_MESSAGE = CastChannelMessage(
        namespace = "urn:x-cast:com.veltavo.cast.custom.skip-intro",
        message = "{}",
    )

    private val SKIP_RECAP_MESSAGE = CastChannelMessage(
        namespace = "urn:x-cast:com.veltavo.cast.custom.skip-recap",
        message = "{}",
    )

    val skipIntroMessage: CastChannelMessage
        get() = SKIP_INTRO_MESSAGE

    val skipRecapMessage: CastChannelMessage
        get() = SKIP_RECAP_MESSAGE
}
