/*
 * Exposes a CombinedSelectionPresenter as CombinedSelectionHandler. It combines the audio track
 * selector, the caption track controller and the resource helper.
 */
package app.di12

import app.captions.CombinedSelectionHandler
import app.captions.CombinedSelectionPresenter
import app.playback.ResourceHelper
import caption.CaptionTrackController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import player.AudioTrackSelector

/**
 * The caption controller here is the type built by PlayerEngineDefinition.
 */
internal val PlayerEventsDefinition: Function2<Scope, ParametersHolder, CombinedSelectionHandler> = { scope, p ->
    CombinedSelectionPresenter(
        audioTrackManager = scope.get<AudioTrackSelector>(),
        captionTrackManager = scope.get<CaptionTrackController>(),
        resourcesWrapper = scope.get<ResourceHelper>(),
    )
}
