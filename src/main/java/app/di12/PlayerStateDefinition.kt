/*
 * Builds the SelectionPresenter from the audio, caption and combined selection handlers plus the
 * TrackSelectionFactory.
 */
package app.di12

import app.captions.AudioSelectionHandler
import app.captions.CaptionSelectionHandler
import app.captions.CombinedSelectionHandler
import app.captions.SelectionPresenter
import app.captions.SelectionPresenterImpl
import app.nortazo.TrackSelectionFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * In this package, the three handler interfaces are produced by PlayerSessionDefinition,
 * PlayerTrackerDefinition and PlayerEventsDefinition. Each of them must therefore resolve before
 * this one can.
 */
internal val PlayerStateDefinition: Function2<Scope, ParametersHolder, SelectionPresenter> = { scope, p ->
    SelectionPresenterImpl(
        audioSelectionHandler = scope.get<AudioSelectionHandler>(),
        captionSelectionHandler = scope.get<CaptionSelectionHandler>(),
        combinedSelectionHandler = scope.get<CombinedSelectionHandler>(),
        selectionViewProvider = scope.get<TrackSelectionFactory>(),
    )
}
