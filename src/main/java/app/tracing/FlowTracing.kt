package app.tracing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import performance.PerformanceMonitor

/**
 * Times a flow under the given trace name: from the start of collection to its first value (or its
 * end, if it ends without one). Later values leave the stopped trace alone.
 */
fun <T> traceFlow(flow: Flow<T>, monitor: PerformanceMonitor, name: String): Flow<T> =
    flow.onStart { monitor.startTrace(name) }
        .onEach { monitor.stopTrace(name) }
        .onCompletion { monitor.stopTrace(name) }
