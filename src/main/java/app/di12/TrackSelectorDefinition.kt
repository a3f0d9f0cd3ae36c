/*
 * Produces the DefaultTrackSelector by delegating to TrackSelectorFactory with the scope's
 * Context.
 */
package app.di12

import android.content.Context
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import track.TrackSelectorFactory

/**
 * ExoPlayerDefinition resolves this same DefaultTrackSelector type.
 */
internal val TrackSelectorDefinition: Function2<Scope, ParametersHolder, DefaultTrackSelector> = { scope, p ->
    TrackSelectorFactory.createTrackSelector(scope.get<Context>())
}
