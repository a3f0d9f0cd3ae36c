package perf

import android.os.SystemClock
import android.util.Log

/**
 * Named timing traces around use cases and repository calls: start one, stop it when the work ends,
 * and the time it took is logged under the trace's name.
 */
object PerfTracer {

    fun startTrace(name: String): Trace = Trace(name, SystemClock.elapsedRealtime())

    fun start(name: String): Trace = startTrace(name)

    class Trace internal constructor(val name: String, private val startedAt: Long) {
        private var stopped = false

        fun stop() {
            if (stopped) return
            stopped = true
            Log.d("PerfTracer", "$name took ${SystemClock.elapsedRealtime() - startedAt} ms")
        }
    }
}
