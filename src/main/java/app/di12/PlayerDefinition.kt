/*
 * Koin definition building an AdOverlayPresenter from three positional injection parameters
 * (Context, AdPluginController, PlayerSession), the OverlayStateStore of the requesting scope, and
 * a reset-event subject taken from the shared player-session scope.
 */
package app.di12

import android.content.Context
import app.ads.overlay2.AdOverlayPresenter
import app.overlay.OverlayEvent
import app.player2.EventSubject
import app.player6.PlayerSession
import app.player5.AdPluginController
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import overlay.OverlayStateStore

internal object PlayerDefinition : Function2<Scope, DefinitionParameters, AdOverlayPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): AdOverlayPresenter {
        val context = p2.elementAt(0, Context::class) as Context
        val playerView = p2.elementAt(1, AdPluginController::class) as AdPluginController
        val player = p2.elementAt(2, PlayerSession::class) as PlayerSession
        val overlayStore = p1.get(OverlayStateStore::class, null, null) as OverlayStateStore
        // getOrCreateScope reuses the scope with id playerSession when it already exists, so this
        // and PlayerPresenterDefinition share one scope instance.
        val eventScope = p1.getKoin().getOrCreateScope("playerSession", PlayerScope.scope)
        // The TypeQualifier selects the EventSubject registered for OverlayEvent.ResetEvent; the
        // cast fixes its generic type.
        val eventSubject = eventScope.get(EventSubject::class, TypeQualifier(OverlayEvent.ResetEvent::class), null) as EventSubject<OverlayEvent.ResetEvent>
        return AdOverlayPresenter(context, playerView, player, overlayStore, eventSubject)
    }
}
