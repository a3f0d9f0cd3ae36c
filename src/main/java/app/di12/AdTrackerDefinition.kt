/*
 * Builds a PauseAdOverlayPresenter. Its player session, overlay state store and ad event bridge
 * all come from the resolving scope, as does the subject used to publish overlay reset events.
 */
package app.di12

import app.ads.overlay3.AdEventBridge
import app.ads2.PauseAdOverlayPresenter
import app.overlay.OverlayEvent
import app.player2.EventSubject
import app.player6.PlayerSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import overlay.OverlayStateStore

/**
 * Every EventSubject has the same runtime class whatever its type argument, so the ResetEvent
 * qualifier is what picks the reset-event subject.
 */
internal val AdTrackerDefinition: Function2<Scope, ParametersHolder, PauseAdOverlayPresenter> = { scope, p ->
    PauseAdOverlayPresenter(
        discoveryPlayer = scope.get<PlayerSession>(),
        extraOverlayRegistry = scope.get<OverlayStateStore>(),
        adTechDelegate = scope.get<AdEventBridge>(),
        overlayResetEventPublisher = scope.get<EventSubject<OverlayEvent.ResetEvent>>(
            qualifier = TypeQualifier(OverlayEvent.ResetEvent::class),
        ),
    )
}
