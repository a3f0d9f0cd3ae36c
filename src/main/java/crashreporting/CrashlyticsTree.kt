package crashreporting

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Sends every log line to the crash report's log, and the exceptions logged with it as non-fatal
 * reports.
 */
class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log(if (tag == null) message else "$tag: $message")
        if (t != null) {
            crashlytics.recordException(t)
        }
    }
}
