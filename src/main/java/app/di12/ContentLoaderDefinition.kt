/*
 * Builds a ContentRatingController from the player session, the overlay state store and the
 * reset-event subject.
 */
package app.di12

import app.contentrating.ContentRatingController
import app.overlay.OverlayEvent
import app.player2.EventSubject
import app.player6.PlayerSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import overlay.OverlayStateStore

/**
 * Unlike the ad overlay controllers, this one takes no AdEventBridge. The reset subject is still
 * picked by the ResetEvent type qualifier.
 */
internal val ContentLoaderDefinition: Function2<Scope, ParametersHolder, ContentRatingController> = { scope, p ->
    ContentRatingController(
        discoveryPlayer = scope.get<PlayerSession>(),
        extraOverlayRegistry = scope.get<OverlayStateStore>(),
        overlayResetEventPublisher = scope.get<EventSubject<OverlayEvent.ResetEvent>>(
            qualifier = TypeQualifier(OverlayEvent.ResetEvent::class),
        ),
    )
}
