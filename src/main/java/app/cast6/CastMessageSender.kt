package app.cast6

/**
 * A module which can send Cast messages.
 */
interface CastMessageSender {
    /**
     * Sends a message.
     * @param message The message to send.
     */
    fun sendMessage(message: CastChannelMessage)
}
