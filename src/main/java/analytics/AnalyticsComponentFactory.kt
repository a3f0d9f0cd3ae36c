package analytics

import android.content.Context

/**
 * The analytics the application hands to the graphs that log events (the uploader's): the logger
 * installed at start in AnalyticsHolder.
 */
interface AnalyticsComponent {
    fun trackerLogger(): TrackerLogger
}

class AnalyticsComponentFactory {

    /**
     * The logger is read from AnalyticsHolder on each request, so a component created before
     * AnalyticsHolder.init still logs to the installed logger afterwards.
     */
    fun create(context: Context): AnalyticsComponent = object : AnalyticsComponent {
        override fun trackerLogger(): TrackerLogger = AnalyticsHolder.analytics()
    }
}
