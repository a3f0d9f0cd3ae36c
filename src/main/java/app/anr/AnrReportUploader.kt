/*
 * Turns on ANR reporting once per process: enable sets a shared flag, may upload saved reports,
 * then starts AnrWatchdog. uploadReports loads the stored report files, keeps the valid ones,
 * sorts them with compareReports and sends up to five in one "anr_reports" batch. The response
 * callback clears stored reports only after a successful reply. Every method first checks
 * CrashReporter.isReported for this class and sends its own failures to CrashReporter.reportCrash
 * instead of throwing.
 */
package app.anr

import com.facebook.GraphResponse as ApiResponse
import com.facebook.FacebookSdk as ErrorReporting
import crash.CrashReporter
import org.json.JSONArray
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentData as AnrReport
import com.facebook.internal.instrument.InstrumentUtility as AnrStorage
import com.facebook.internal.Utility as AnrUploadGate
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {

    /**
     * getAndSet makes every enable call after the first one that passes the crash check return
     * early, so enable schedules the watchdog at most once.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashReporter.isReported(AnrReportUploader::class.java)) return
        try {
            if (started.getAndSet(true)) return
            // Saved reports are uploaded only when automatic app event logging is on; the watchdog
            // starts either way.
            if (ErrorReporting.getAutoLogAppEventsEnabled()) {
                uploadReports()
            }
            AnrWatchdog.start()
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (CrashReporter.isReported(AnrReportUploader::class.java)) return
        try {
            if (AnrUploadGate.isDataProcessingRestricted) return
            val sortedPending = AnrStorage.listAnrReportFiles()
                .map(AnrReport.Builder::load)
                .filter { it.isValid }
                .sortedWith(Comparator { left, right -> compareReports(left, right) })
            val array = JSONArray()
            // Caps the batch at five: with eight valid reports, indexes 0 to 4 go into the array.
            for (index in 0 until minOf(sortedPending.size, 5)) {
                array.put(sortedPending[index])
            }

            AnrStorage.sendReports("anr_reports", array) { response ->
                handleUploadResponse(sortedPending, response)
            }
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    private fun compareReports(left: AnrReport, right: AnrReport): Int {
        if (CrashReporter.isReported(AnrReportUploader::class.java)) return 0
        return try {
            left.compareTo(right)
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrReportUploader::class.java)
            // A failing comparison counts the two reports as equal, so the sort goes on.
            0
        }
    }

    @JvmStatic
    private fun handleUploadResponse(reports: List<AnrReport>, response: ApiResponse) {
        if (CrashReporter.isReported(AnrReportUploader::class.java)) return
        try {
            try {
                // Reports are cleared only when there is no error and the JSON body has success
                // set to true; a missing body, a false flag or a JSONException leaves them stored.
                if (response.error == null && response.jsonObject?.getBoolean("success") == true) {
                    for (report: AnrReport in reports) {
                        report.clear()
                    }
                }
            } catch (exception: JSONException) {
                // a malformed response leaves the reports in place
            }
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrReportUploader::class.java)
        }
    }
}
