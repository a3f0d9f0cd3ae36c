/*
 * Declares the sending side of a channel: closing, close callbacks, and sends that either return
 * at once or suspend.
 */
package app.channels

import kotlinx.coroutines.channels.ChannelResult

public interface SendChannel<in E> {
    public val isClosedForSend: Boolean
    public fun close(cause: Throwable? = null): Boolean
    public fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
    public fun trySend(element: E): ChannelResult<Unit>

    public suspend fun send(element: E)
}
