/*
 * Creates a PlayNextOverlay with its first argument from the "playerSession" scope, created if
 * missing, and its second from the calling scope.
 */
package app.di12

import app.discovery.overlay.PlayNextOverlay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionHandleFactory : (Scope, ParametersHolder) -> PlayNextOverlay {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PlayNextOverlay(
            scope.getKoin().getOrCreateScope("playerSession", PlayerScope.scope).get(),
            scope.get(),
        )
}
