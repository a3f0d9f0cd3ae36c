/*
 * Assembles a RalvaTroPresenter from a caller-supplied view, an OverlayStateStore from the current
 * scope, a main-looper Handler, and two objects from the "playerSession" scope. That scope is
 * looked up by id and created if absent, so it is fetched twice here without creating a second
 * one.
 */
package app.di12

import android.os.Handler
import events.PlayerEvent.OverlayEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import overlay.OverlayStateStore
import app.player2.EventSubject
import ralvatro.RalvaTro
import ralvatro.RalvaTroPresenter

internal object PlayerHandlerFactory : (Scope, ParametersHolder) -> RalvaTro {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RalvaTro {
        // Parameter 0 must be the RalvaTro.View.
        val view: RalvaTro.View = parameters.elementAt(0, RalvaTro.View::class)
        val overlayStateStore: OverlayStateStore = scope.get()
        // The subject is selected by the OverlayEvent type qualifier, so it must be registered in
        // PlayerScope under that qualifier.
        val eventSubject: EventSubject<OverlayEvent> = scope.getKoin().getOrCreateScope("playerSession", PlayerScope.scope)
            .get(TypeQualifier(OverlayEvent::class))
        // Qualified lookup; an unqualified Handler binding will not satisfy it.
        val handler: Handler = scope.get(mainLooperHandlerQualifier)
        return RalvaTroPresenter(
            overlayStateStore,
            eventSubject,
            view,
            scope.getKoin().getOrCreateScope("playerSession", PlayerScope.scope).get(),
            handler,
            scope.get(),
        )
    }
}
