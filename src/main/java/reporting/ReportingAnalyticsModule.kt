package reporting

import report.ReportAnalytics

/**
 * Provides the analytics that count reported posts.
 */
class ReportingAnalyticsModule {
    fun provideAnalytics(): ReportAnalytics = ReportAnalytics()
}
