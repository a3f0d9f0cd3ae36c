package app.anr

import app.errors.ApiResponse
import app.errors.ErrorReporting
import crash.CrashReporter
import org.json.JSONArray
import org.json.JSONException
import reports.AnrReport
import reports.AnrStorage
import util.AnrUploadGate
import java.util.concurrent.atomic.AtomicBoolean

object AnrReportUploader {

    /**
     * Makes enable take effect once per process.
     */
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashReporter.isReported(AnrReportUploader::class.java)) return
        try {
            // The flag is set before the work below, so a later call returns even if the first one
            // threw.
            if (started.getAndSet(true)) return
            if (ErrorReporting.isErrorReportingEnabled) {
                uploadReports()
            }
            // The watchdog starts whether or not reporting is enabled.
            AnrWatchdog.start()
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    fun uploadReports() {
        if (CrashReporter.isReported(AnrReportUploader::class.java)) return
        try {
            if (AnrUploadGate.isUploadBlocked()) return
            // Reports that are not valid are dropped; the rest are ordered by their own compareTo.
            val sortedPending = AnrStorage.listReportFiles()
                .map(AnrReport.Builder::fromFile)
                .filter { it.isValid() }
                .sortedWith(Comparator { left, right -> compareReports(left, right) })
            val array = JSONArray()
            // At most five reports go into one upload. With none pending, an empty array is still
            // sent.
            for (index in 0 until minOf(sortedPending.size, 5)) {
                array.put(sortedPending[index])
            }

            // The callback gets the whole sorted list, not only the entries put in the array.
            AnrStorage.upload("anr_reports", array) { response ->
                handleUploadResponse(sortedPending, response)
            }
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrReportUploader::class.java)
        }
    }

    @JvmStatic
    private fun compareReports(left: AnrReport, right: AnrReport): Int {
        // While crashing, all reports compare as equal.
        if (CrashReporter.isReported(AnrReportUploader::class.java)) return 0
        return try {
            // A failing comparison counts as equal, so the sort can still finish.
            left.compareTo(right)
        } catch (throwable: Throwable) {
            CrashReporter.reportCrash(throwable, AnrReportUploader::class.java)
            0
        }
    }

    @JvmStatic
    private fun handleUploadResponse(reports: List<AnrReport>, response: ApiResponse) {
        if (CrashReporter.isReported(AnrReportUploader::class.java)) return
        try {
            try {
                // Reports are marked only with no error and "success" true; any other response
                // keeps them.
                if (response.error == null && response.json?.getBoolean("success") == true) {
                    for (report: AnrReport in reports) {
                        report.markUploaded()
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
