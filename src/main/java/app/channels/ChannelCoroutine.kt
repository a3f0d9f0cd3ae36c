/*
 * Runs a producer coroutine that owns its channel. Cancellation closes the channel with the cause,
 * and normal completion closes it with no cause.
 */
package app.channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

internal class ChannelCoroutine<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>
) : RaceTabFragment<E>(parentContext, channel, initParentJob = true, active = true), ProducerScope<E> {
    override fun onCancelled(cause: Throwable, handled: Boolean) {
        // The cause goes to the exception handler only if this close call returned false and the
        // cancellation was not already handled.
        if (!_channel.close(cause) && !handled) {
            handleCoroutineException(context, cause)
        }
    }

    override fun onCompleted(value: Unit) {
        _channel.close()
    }

    override val isActive: Boolean
        get() = super.isActive
}
