/*
 * Constructs a SegmentUrlTracker from the ExoPlayer event handler, the extra debug info helper and
 * the player events coordinator, each resolved by type.
 */
package app.di12

import app.player.debug.SegmentUrlTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SegmentUrlTrackerDefinition: (Scope, ParametersHolder) -> SegmentUrlTracker = { scope, _ ->
    SegmentUrlTracker(
        exoPlayerEventHandler = scope.get(),
        extraDebugInfoHelper = scope.get(),
        playerEventsCoordinator = scope.get()
    )
}
