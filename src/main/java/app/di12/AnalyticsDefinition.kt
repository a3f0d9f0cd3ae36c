/*
 * Builds a DalteRenController from the same four dependencies that the pause-ad overlay presenter
 * takes.
 */
package app.di12

import app.ads.overlay3.AdEventBridge
import app.dalteren.DalteRenController
import app.overlay.OverlayEvent
import app.player2.EventSubject
import app.player6.PlayerSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import overlay.OverlayStateStore

/**
 * The ResetEvent type qualifier separates the reset-event subject from the other EventSubject
 * instances. The generic argument alone can't do that at runtime. Leaving out the qualifier would
 * make Koin look for an unqualified EventSubject.
 */
internal val AnalyticsDefinition: Function2<Scope, ParametersHolder, DalteRenController> = { scope, p ->
    DalteRenController(
        discoveryPlayer = scope.get<PlayerSession>(),
        extraOverlayRegistry = scope.get<OverlayStateStore>(),
        adTechDelegate = scope.get<AdEventBridge>(),
        overlayResetEventPublisher = scope.get<EventSubject<OverlayEvent.ResetEvent>>(
            qualifier = TypeQualifier(OverlayEvent.ResetEvent::class),
        ),
    )
}
