/*
 * Starts logging in-app purchases only when the billing library's Purchase class is present and
 * the billing wrapper reports a connected service. It then runs either a purchase-history query or
 * a plain purchase query, and the callback of each query flushes the collected purchase and SKU
 * details to the event logger. Every entry point first returns if CrashReporter has already
 * flagged this logger, and any Throwable is passed to CrashReporter so that it does not propagate.
 */
package app.billing3

import android.content.Context
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper as BillingClientWrapper
import com.facebook.appevents.iap.InAppPurchaseLoggerManager as PurchaseEventLogger
import crash.CrashReporter

object PurchaseLogger {
    @JvmStatic
    fun startPurchaseLogging(context: Context) {
        if (CrashReporter.isReported(PurchaseLogger::class.java)) {
            return
        }
        try {
            // Purchase API not available in the app.
            if (ReflectionUtils.findClass("com.android.billingclient.api.Purchase") == null) {
                return
            }

            // A null wrapper ends the call, and nothing is queried.
            val billingLogger =
                BillingClientWrapper.getOrCreateInstance(context)
                    ?: return
            // When the service is not connected, no query runs and no flush is scheduled.
            if (BillingClientWrapper.isServiceConnected.get()) {
                if (PurchaseEventLogger.eligibleQueryPurchaseHistory()) {
                    billingLogger.queryPurchaseHistory(
                        "inapp",
                        Runnable { flushInAppEvents() })
                } else {
                    billingLogger.queryPurchase(
                        "inapp",
                        Runnable { flushInAppEventsDelayed() })
                }
            }
        } catch (ae: Throwable) {
            CrashReporter.reportCrash(ae, PurchaseLogger::class.java)
        }
    }

    private fun flushInAppEvents() {
        if (CrashReporter.isReported(PurchaseLogger::class.java)) {
            return
        }
        try {
            flushStoredEvents()
        } catch (e: Throwable) {
            CrashReporter.reportCrash(e, PurchaseLogger::class.java)
        }
    }

    private fun flushInAppEventsDelayed() {
        if (CrashReporter.isReported(PurchaseLogger::class.java)) {
            return
        }
        try {
            flushStoredEvents()
        } catch (e: Throwable) {
            CrashReporter.reportCrash(e, PurchaseLogger::class.java)
        }
    }

    // Logs the collected purchases, then clears them so they are reported only once.
    private fun flushStoredEvents() {
        if (CrashReporter.isReported(this)) {
            return
        }
        try {
            PurchaseEventLogger.filterPurchaseLogging(
                BillingClientWrapper.purchaseDetailsMap,
                BillingClientWrapper.skuDetailsMap,
            )
            // Only the purchase map is cleared, so SKU details stay available for later flushes.
            BillingClientWrapper.purchaseDetailsMap.clear()

        } catch (e: Throwable) {
            CrashReporter.reportCrash(e, this)
        }
    }
}
