/*
 * Binds TrackController to an ExoTrackController built from a track selector and a track helper,
 * both resolved from the scope.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import track.ExoTrackController
import track.TrackController

internal val TrackSelectorDefinition2: (Scope, ParametersHolder) -> TrackController = { scope, _ ->
    ExoTrackController(
        trackSelector = scope.get(),
        trackHelper = scope.get()
    )
}
