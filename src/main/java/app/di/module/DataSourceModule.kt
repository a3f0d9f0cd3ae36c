/*
 * Supplies a MentionTracker wrapping the analytics instance from AnalyticsHolder; each call
 * creates a new tracker.
 */
package app.di.module

import analytics.AnalyticsHolder
import mention2.AnalyticsMentionTracker
import mention2.MentionTracker

class DataSourceModule {
    fun provideDataSource(): MentionTracker {
        return AnalyticsMentionTracker(AnalyticsHolder.get())
    }
}
