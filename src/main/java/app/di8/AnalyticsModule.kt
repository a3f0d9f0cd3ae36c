package app.di8

import analytics.AnalyticsHolder
import analytics.TrackerLogger

/** The app-wide analytics logger (the one App installs in [AnalyticsHolder]). */
class AnalyticsModule {
    fun provideTrackerLogger(): TrackerLogger = AnalyticsHolder.analytics
}
