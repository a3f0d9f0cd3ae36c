/*
 * Creates a film page tracker backed by the shared analytics instance in AnalyticsHolder.
 */
package app.factory2

import analytics.AnalyticsHolder
import app.analytics.pages.OptionalFilmPageTracker

class TrackerFactory {
    fun createTracker(): OptionalFilmPageTracker {
        return OptionalFilmPageTracker(AnalyticsHolder.analytics)
    }
}
