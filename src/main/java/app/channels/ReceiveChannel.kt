/*
 * Declares the receiving side of a channel. Elements can be taken by suspending, through a select
 * clause, without suspending, or by iterating, and the channel can also be cancelled and checked
 * for emptiness.
 */
package app.channels

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.selects.SelectClause1

public interface ReceiveChannel<out E> {
    public suspend fun receiveCatching(): ChannelResult<E>
    public val onReceiveCatching: SelectClause1<ChannelResult<E>>
    public fun tryReceive(): ChannelResult<E>
    public fun cancel(cause: CancellationException? = null)
    public val isEmpty: Boolean
    public operator fun iterator(): ChannelIterator<E>

    public suspend fun receive(): E
}
