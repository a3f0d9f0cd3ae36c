/*
 * Exposes the cast manager's session and connection state and sends the two custom next messages
 * through it.
 */
package cast2

import cast.CastManager

class CastController(private val castInteractor: CastManager) {

    val hasActiveSession: Boolean
        get() = castInteractor.hasActiveSession()

    val isConnected: Boolean
        get() = castInteractor.isConnected()

    fun sendNextCancel() {
        // While disconnected, the message is dropped and no error is raised.
        if (isConnected) {
            castInteractor.sendMessage(CastMessages.nextCancelMessage)
        }
    }

    fun sendNextPlay() {
        if (isConnected) {
            castInteractor.sendMessage(CastMessages.nextPlayMessage)
        }
    }
}
