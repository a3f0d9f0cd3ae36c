/*
 * Builds the CaptionTrackController from six scope dependencies. These are the player session, the
 * cast controls, the track controller, the locale provider, the track selector and the track label
 * formatter.
 */
package app.di12

import app.playback.LocaleProvider
import app.player6.PlayerSession
import caption.CaptionTrackController
import cast4.CastControls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import track.TrackController
import track.TrackLabelFormatter
import track.TrackSelector2

/**
 * Each argument is named, so the order here does not have to match the constructor. Every listed
 * type must be resolvable in the scope.
 */
internal val PlayerEngineDefinition: Function2<Scope, ParametersHolder, CaptionTrackController> = { scope, p ->
    CaptionTrackController(
        exoPlayerWrapper = scope.get<PlayerSession>(),
        castManager = scope.get<CastControls>(),
        exoPlayerTrackSelector = scope.get<TrackController>(),
        captionManagerWrapper = scope.get<LocaleProvider>(),
        trackSelector = scope.get<TrackSelector2>(),
        trackHelper = scope.get<TrackLabelFormatter>(),
    )
}
