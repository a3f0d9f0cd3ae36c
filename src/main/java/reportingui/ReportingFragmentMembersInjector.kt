/*
 * Static setters, callable from Java, that each write one dependency onto a field of a
 * ReportingFragment. Nothing is checked or kept here.
 */
package reportingui

import analytics.events.AnalyticsTracker
import app.reporting.ReportingViewModel
import com.cytario.tourmalet.app.ui.reporting.ReportingFragment
import report.ReportAnalytics

/**
 * Sets the report screen's injected fields, one setter per field.
 */
object ReportingFragmentMembersInjector {
    @JvmStatic
    fun injectReportingViewModel(instance: ReportingFragment, reportingViewModel: ReportingViewModel) {
        instance.reportingViewModel = reportingViewModel
    }

    /**
     * The AnalyticsTracker is stored in the field named feedAnalytics.
     */
    @JvmStatic
    fun injectFeedAnalytics(instance: ReportingFragment, feedAnalytics: AnalyticsTracker) {
        instance.feedAnalytics = feedAnalytics
    }

    @JvmStatic
    fun injectReportAnalytics(instance: ReportingFragment, reportAnalytics: ReportAnalytics) {
        instance.reportAnalytics = reportAnalytics
    }
}
