/*
 * Builds the UpNextPresenter behind UpNextContract from a caller-supplied view, three dependencies
 * from the current scope and the OverlayEvent-qualified subject in the "playerSession" scope.
 */
package app.di12

import events.PlayerEvent.OverlayEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import upnext.UpNextContract
import app.player3.UpNextPresenter

internal object PlayerRequestFactory : (Scope, ParametersHolder) -> UpNextContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpNextContract {
        val view: UpNextContract.View = parameters.elementAt(0, UpNextContract.View::class)
        // The view is parameter 0 but goes last to the constructor; the untyped gets take their
        // types from the constructor's parameters.
        return UpNextPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.getKoin().getOrCreateScope("playerSession", PlayerScope.scope)
                .get(TypeQualifier(OverlayEvent::class)),
            view,
        )
    }
}
