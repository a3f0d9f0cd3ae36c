/*
 * Polls every 500 ms on one background thread for processes of this app that are not responding,
 * and saves a report for each new main-thread stack trace. start schedules checkTask, which runs
 * checkForAnr; that gets the ActivityManager from the application context and hands it to
 * reportAnrProcesses. lastReportedState holds the last saved trace, so a hang that lasts over
 * several polls is saved once.
 */
package app.anr

import android.app.ActivityManager
import android.app.ActivityManager.ProcessErrorStateInfo
import android.content.Context
import android.os.Looper
import android.os.Process
import com.facebook.FacebookSdk as ErrorReporting
import crash.CrashReporter
import com.facebook.internal.instrument.InstrumentData as AnrReport
import com.facebook.internal.instrument.InstrumentUtility as AnrStorage
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AnrWatchdog {

    /**
     * Compared with each error entry's uid, so only this app's processes count.
     */
    private val myUid = Process.myUid()

    private val scheduler = Executors.newSingleThreadScheduledExecutor()

    private var lastReportedState: String? = ""

    @JvmStatic
    private fun checkForAnr() {
        if (CrashReporter.isReported(AnrWatchdog::class.java)) return
        try {
            try {
                val errorReportingContext = ErrorReporting.getApplicationContext()
                val activityManager = errorReportingContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnrProcesses(activityManager)
            } catch (exception: Exception) {
                // a failing check is ignored
            }
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun reportAnrProcesses(activityManager: ActivityManager?) {
        if (CrashReporter.isReported(AnrWatchdog::class.java)) return
        val manager = activityManager ?: return
        try {
            // A null list means no process is in an error state, so nothing is done.
            val processes = manager.processesInErrorState ?: return
            for (process in processes) {
                if (process.condition != ProcessErrorStateInfo.NOT_RESPONDING || process.uid != myUid) continue
                // The stack always comes from this process's main looper thread, whichever entry
                // matched.
                val mainThread = Looper.getMainLooper().thread
                val state = AnrStorage.getStackTrace(mainThread)
                // Skips a state already reported and a main thread whose stack holds no frame of
                // the Facebook SDK (the SDK's own check).
                if (state == lastReportedState || !AnrStorage.isSDKRelatedThread(mainThread)) continue
                lastReportedState = state
                AnrReport.Builder.build(
                    process.shortMsg,
                    state
                ).save()
            }
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun start() {
        if (CrashReporter.isReported(AnrWatchdog::class.java)) return
        try {
            // Runs at once and then every 500 ms; calling start again adds a second schedule on
            // the same executor.
            scheduler.scheduleAtFixedRate(checkTask, 0, 500, TimeUnit.MILLISECONDS)
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrWatchdog::class.java)
        }
    }

    /**
     * Set when the object is initialized, so it is ready before any outside call to start.
     */
    private val checkTask = Runnable {
        checkForAnr()
    }
}
