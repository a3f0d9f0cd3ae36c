/*
 * Sends a skip-intro or skip-recap message to the connected cast receiver, choosing the message by
 * skip type.
 */
package cast.skip

import cast.CastManager
import ralvatro.RalvaTro

class CastSkipController(
    private val castInteractor: CastManager,
) {

    fun sendSkip(type: RalvaTro.SkipType) {
        // With no connection, the request is dropped silently.
        if (castInteractor.isConnected()) {
            val skipMessage = when (type) {
                RalvaTro.SkipType.SKIP_INTRO -> CastSkipMessages.skipIntroMessage
                RalvaTro.SkipType.SKIP_RECAP -> CastSkipMessages.skipRecapMessage
            }
            castInteractor.sendMessage(skipMessage)
        }
    }
}
