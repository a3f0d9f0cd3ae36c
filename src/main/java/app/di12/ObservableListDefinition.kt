/*
 * Supplies a new, empty EventSubject typed to OverlayEvent.EmptyEvent; the scope and parameters
 * are both ignored.
 */
package app.di12

import app.overlay.OverlayEvent
import app.player2.EventSubject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ObservableListDefinition: (Scope, ParametersHolder) -> EventSubject<OverlayEvent.EmptyEvent> = { _, _ ->
    EventSubject()
}
