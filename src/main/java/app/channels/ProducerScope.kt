/*
 * Scope for producer blocks: a coroutine scope that can also send elements.
 */
package app.channels

import kotlinx.coroutines.CoroutineScope

public interface ProducerScope<in E> : CoroutineScope, SendChannel<E>
