/*
 * Factory lambda that constructs a TrackSelectionDebugTracker from four scope-resolved
 * dependencies.
 */
package app.di12

import player.AudioTrackSelector
import caption.CaptionTrackController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player.debug.TrackSelectionDebugTracker

/**
 * The first two lookups name AudioTrackSelector and CaptionTrackController explicitly, which fixes
 * the binding type requested; the last two are inferred from the constructor.
 */
internal val PrefetchSchedulerFactory: Function2<
    Scope,
    ParametersHolder,
    TrackSelectionDebugTracker,
    > =
    {
            scope: Scope,
            parametersHolder: ParametersHolder,
        ->
        TrackSelectionDebugTracker(
            scope.get<AudioTrackSelector>(),
            scope.get<CaptionTrackController>(),
            scope.get(),
            scope.get(),
        )
    }
