package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Delegates resumption to [delegate] while reporting [context] as its own.
 *
 * A [kotlin.coroutines.jvm.internal.CoroutineStackFrame] is implemented in a best-effort manner:
 * in case [delegate] is a [kotlin.coroutines.jvm.internal.CoroutineStackFrame],
 * it is reported as [callerFrame], otherwise this class drops the
 * corresponding parts conforming to [CoroutineStackFrame] protocol.
 */
internal class ContinuationWrapper<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    /**
     * Resumption goes straight to the delegate; only the reported context differs from it.
     */
    override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)

    /**
     * Exposes the delegate as the caller frame so stack-trace walking continues past this wrapper;
     * null when the delegate is not a frame.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    /**
     * The wrapper adds no frame of its own, so it reports no element.
     */
    override fun getStackTraceElement(): StackTraceElement? = null
}
