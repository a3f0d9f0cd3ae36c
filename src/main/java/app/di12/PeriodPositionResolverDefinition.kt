/*
 * Constructs a dependency-free PeriodPositionResolver, creating a new instance each time this
 * lambda is invoked.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.position.PeriodPositionResolver

internal val PeriodPositionResolverDefinition: (Scope, ParametersHolder) -> PeriodPositionResolver = { _, _ ->
    PeriodPositionResolver()
}
