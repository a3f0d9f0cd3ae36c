/*
 * Creates a TrackLabelFormatter from a context resolved by type and exposes it under its own
 * concrete type.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import track.TrackLabelFormatter

internal val TrackSelectorFactoryDefinition: (Scope, ParametersHolder) -> TrackLabelFormatter = { scope, _ ->
    TrackLabelFormatter(
        context = scope.get()
    )
}
