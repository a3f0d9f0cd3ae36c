/*
 * A static wrapper that returns the ReportAnalytics the given module provides.
 */
package reporting

import report.ReportAnalytics

object ReportingAnalyticsProvider {
    @JvmStatic
    fun provideAnalytics(module: ReportingAnalyticsModule): ReportAnalytics = module.provideAnalytics()
}
