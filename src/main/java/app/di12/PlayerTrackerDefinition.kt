/*
 * Exposes a CaptionPresenter as CaptionSelectionHandler.
 */
package app.di12

import app.captions.CaptionPresenter
import app.captions.CaptionSelectionHandler
import app.player6.PlayerEventHandler
import caption.CaptionTrackController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * It takes the caption track controller and the PlayerEventHandler, both of which
 * MediaSourceDefinition and PlayerEngineDefinition define.
 */
internal val PlayerTrackerDefinition: Function2<Scope, ParametersHolder, CaptionSelectionHandler> = { scope, p ->
    CaptionPresenter(
        captionTrackManager = scope.get<CaptionTrackController>(),
        exoPlayerEventHandler = scope.get<PlayerEventHandler>(),
    )
}
