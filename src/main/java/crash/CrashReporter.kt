package crash

import android.os.Handler
import android.os.Looper
import com.facebook.FacebookSdk as SdkSettings
import com.facebook.internal.instrument.ExceptionAnalyzer as ObservabilityLogger
import com.facebook.internal.instrument.InstrumentData as ErrorBudget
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
        // With automatic event logging on, the error is analysed and saved as CrashShield
        // instrument data.
        if (SdkSettings.getAutoLogAppEventsEnabled()) {
            ObservabilityLogger.execute(e)
            ErrorBudget.Builder.build(e, ErrorBudget.Type.CrashShield).save()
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
