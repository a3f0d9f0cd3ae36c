package app.di4

import com.cytario.tourmalet.app.ui.reporting.ReportingFragment

/**
 * What ReportingComponent builds: it fills the report screen's injected fields.
 */
interface ReportingInjector {
    fun inject(reportingFragment: ReportingFragment)
}
