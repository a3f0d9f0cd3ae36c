package app.cast6

/**
 * A listener for receiving Cast messages sent on a custom channel.
 */
interface CastChannelListener {
    /**
     * Invoked when a message is received.
     * @param device The device that sent the message.
     * @param message The [CastChannelMessage] that was received.
     */
    fun onMessageReceived(device: com.google.android.gms.cast.CastDevice, message: CastChannelMessage?)
}
