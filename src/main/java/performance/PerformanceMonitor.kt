package performance

import android.util.Log
import perf.PerfTracer

/**
 * Keeps the running traces by name, so a caller can start a trace and stop it later by the same
 * name.
 */
class PerformanceMonitor {
    private val traces = HashMap<String, PerfTracer.Trace>()

    fun startTrace(name: String) {
        synchronized(traces) { traces[name] = PerfTracer.startTrace(name) }
    }

    fun stopTrace(name: String) {
        synchronized(traces) { traces.remove(name) }?.stop()
    }

    fun start(name: String) = startTrace(name)

    fun stop(name: String) = stopTrace(name)

    /** Notes an attribute of a running trace (e.g. how the traced work ended). */
    fun putAttribute(name: String, attribute: String, value: String) {
        if (synchronized(traces) { name in traces }) Log.d("PerformanceMonitor", "$name: $attribute = $value")
    }

    /** Stops the trace, noting that the work succeeded with the given result. */
    fun success(name: String, result: Any?) {
        Log.d("PerformanceMonitor", "$name succeeded: $result")
        stopTrace(name)
    }

    /** Stops the trace, noting why the work failed. */
    fun failure(name: String, reason: String) {
        Log.d("PerformanceMonitor", "$name failed: $reason")
        stopTrace(name)
    }
}

/** Runs block inside a trace of the given name; the trace stops when block returns or throws. */
inline fun <T> PerformanceMonitor.execute(name: String, block: () -> T): T {
    startTrace(name)
    try {
        return block()
    } finally {
        stopTrace(name)
    }
}
