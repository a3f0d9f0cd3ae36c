/*
 * Builds the AdEventBridge from the player session and the subject that carries ad events.
 */
package app.di12

import ads.AdEvent as AdDataEvent
import app.ads.overlay3.AdEventBridge
import app.player2.EventSubject
import app.player6.PlayerSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * AdDataEvent is an alias for ads.AdEvent, so the qualifier is keyed on that class. Whoever
 * registers the subject must use the same class.
 */
internal val ClientAdsDefinition: Function2<Scope, ParametersHolder, AdEventBridge> = { scope, p ->
    AdEventBridge(
        adEventPublisher = scope.get<EventSubject<AdDataEvent>>(
            qualifier = TypeQualifier(AdDataEvent::class),
        ),
        player = scope.get<PlayerSession>(),
    )
}
