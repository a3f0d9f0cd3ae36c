package analytics

/**
 * Holds the analytics logger the app installed at start; until then events go to the log.
 */
object AnalyticsHolder {
    @Volatile
    var analytics: TrackerLogger = LogTrackerLogger()
        private set

    fun init(logger: TrackerLogger) {
        analytics = logger
    }

    fun logger(): TrackerLogger = analytics

    fun defaultLogger(): TrackerLogger? = analytics

    // The callers reach the same logger under these names.
    fun analytics(): TrackerLogger = analytics

    fun client(): TrackerLogger = analytics

    fun get(): TrackerLogger = analytics

    fun getLogger(): TrackerLogger = analytics

    fun getInstance(): TrackerLogger = analytics

    fun current(): TrackerLogger? = analytics
}
