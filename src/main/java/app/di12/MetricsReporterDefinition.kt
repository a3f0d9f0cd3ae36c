/*
 * Binds the MetricsReporter type to a new BadgePresenter, so anything requesting a MetricsReporter
 * receives a BadgePresenter.
 */
package app.di12

import app.badge.BadgePresenter
import app.badge.MetricsReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MetricsReporterDefinition: (Scope, ParametersHolder) -> MetricsReporter = { _, _ ->
    BadgePresenter()
}
