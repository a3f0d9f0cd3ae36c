/*
 * Builds producer coroutines that fill a channel and return its receiving side to the caller.
 * produceChannel creates the channel and derives a context from the calling scope. It wraps both
 * in a ChannelCoroutine, attaches the optional completion handler, and then starts the block with
 * that coroutine as its receiver. produceSimple calls it with suspending overflow, default start
 * and no handler. awaitClose suspends a producer until its channel closes and then runs cleanup.
 */
package app.channels

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

public suspend inline fun ProducerScope<*>.awaitClose(crossinline block: () -> Unit) {
    // Only the producer's own Job passes this identity check, so a call from a child or any other
    // coroutine throws IllegalStateException.
    if (coroutineContext[Job] !== this) error("awaitClose() can only be invoked from the producer context")
    try {
        suspendCancellableCoroutine { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs both when the close callback resumes the wait and when cancellation ends it.
        block()
    }
}

public fun <E> CoroutineScope.produceChannel(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = Channel<E>(capacity, onBufferOverflow)
    val newContext = newCoroutineContext(context)
    val coroutine = ChannelCoroutine(newContext, channel)
    if (onCompletion != null) coroutine.invokeOnCompletion(handler = onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}

public fun <E> CoroutineScope.produceSimple(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> = produceChannel(
    context = context,
    capacity = capacity,
    onBufferOverflow = BufferOverflow.SUSPEND,
    start = CoroutineStart.DEFAULT,
    onCompletion = null,
    block = block
)
