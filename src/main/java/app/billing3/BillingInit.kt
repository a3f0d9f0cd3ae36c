/*
 * Starts in-app purchase logging once it has been enabled, choosing between two logging paths. The
 * choice depends on the major Play Billing version declared in the app manifest meta-data and on
 * the PlayerState feature flag. enable() sets the flag and then calls initialize(), and
 * initialize() does nothing until that flag is set. Both entry points return early once
 * CrashReporter has recorded a crash for this class. Any Throwable they hit is reported instead of
 * thrown.
 */
package app.billing3

import android.content.pm.PackageManager
import com.facebook.FacebookSdk as AppContextHolder
import crash.CrashReporter
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker as InAppEventFlusher
import com.facebook.internal.FeatureManager as PlayerState
import java.util.concurrent.atomic.AtomicBoolean

object BillingInit {
    /**
     * Set only by enable(), so a direct call to initialize() before enable() starts no logging.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun enable() {
        // Once a crash from this class is recorded, every later call is skipped entirely.
        if (CrashReporter.isReported(BillingInit::class.java)) return
        try {
            // The flag must be set before initialize() runs, because initialize() checks it first.
            initialized.set(true)
            initialize()
        } catch (crashReportEvent: Throwable) {
            CrashReporter.reportCrash(crashReportEvent, BillingInit::class.java)
        }
    }

    @JvmStatic
    fun initialize() {
        if (CrashReporter.isReported(BillingInit::class.java)) return
        try {
            if (initialized.get()) {
                val hasBillingClientV2 = hasBillingClientV2()
                // Billing client 2+ with the feature enabled uses the purchase logger
                if (!hasBillingClientV2 || !PlayerState.isEnabled(PlayerState.Feature.IapLoggingLib2)) {
                    // Taken when the billing version is below 2, missing or unparseable, or when
                    // the feature flag is off.
                    InAppEventFlusher.startIapLogging()
                } else {
                    PurchaseLogger.startPurchaseLogging(AppContextHolder.getApplicationContext())
                }
            }
        } catch (crashReportEvent: Throwable) {
            CrashReporter.reportCrash(crashReportEvent, BillingInit::class.java)
        }
    }

    private fun hasBillingClientV2(): Boolean {
        if (CrashReporter.isReported(this)) return false
        try {
            val context = AppContextHolder.getApplicationContext()
            val packageManager = context.packageManager
            val packageName = context.packageName
            val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            
            if (applicationInfo == null) return false
            
            // Major version of the Play Billing library declared in the manifest meta-data
            val version = applicationInfo.metaData.getString("com.google.android.play.billingclient.version") ?: return false
            // For example, "5.2.1" gives "5", which passes the check below, while "1.4" gives "1",
            // which fails it.
            val majorVersion = version.split(".", limit = 3)[0]
            
            // A non-numeric major part throws NumberFormatException, which the Exception handler
            // below turns into false.
            return majorVersion.toInt() >= 2
        } catch (exception: Exception) {
            return false
        } catch (crashReportEvent: Throwable) {
            CrashReporter.reportCrash(crashReportEvent, this)
            return false
        }
    }
}
