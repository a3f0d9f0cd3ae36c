package crash

import android.os.Handler
import android.os.Looper
import diagnostics.ErrorBudget
import diagnostics.ObservabilityLogger
import sdk.SdkSettings
import java.util.Collections
import java.util.WeakHashMap

/**
 * Collects throwables caught by crash shielding and remembers the objects that raised them.
 */
object CrashReporter {
    private var enabled = false
    /**
     * This keeps track of reported objects.
     */
    private val reportedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun reportCrash(e: Throwable?, o: Any) {
        // Before enable() nothing is recorded, so isReported stays false for every object.
        if (!enabled) {
            return
        }
        // The set holds weak keys, so recording an object does not keep it from garbage
        // collection.
        reportedObjects.add(o)
        // When shielding, the error is removed from ObservabilityLogger and passed to ErrorBudget
        // as a CrashShield kind.
        if (SdkSettings.shouldShield()) {
            ObservabilityLogger.removeError(e)
            ErrorBudget.Factory.of(e, ErrorBudget.Kind.CrashShield).ignore()
        }

        throwOnMainThread(e)
    }

    /**
     * Always false, so [throwOnMainThread] never rethrows.
     */
    @JvmStatic
    fun isEnabled() = false

    /**
     * Returns true if o was reported
     */
    @JvmStatic
    fun isReported(o: Any) = reportedObjects.contains(o)

    @JvmStatic
    fun throwOnMainThread(throwable: Throwable?) {
        if (isEnabled()) {
            // Rethrow on the main thread
            Handler(Looper.getMainLooper()).post {
                throw RuntimeException(throwable)
            }
        }
    }
}
