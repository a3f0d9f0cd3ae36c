/*
 * Creates a ServerSideAdOverlay from one dependency in the "playerSession" scope, opened on demand
 * under that id, and one from the calling scope.
 */
package app.di12

import app.discovery.overlay.ServerSideAdOverlay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionDataFactory : (Scope, ParametersHolder) -> ServerSideAdOverlay {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ServerSideAdOverlay(
            scope.getKoin().getOrCreateScope("playerSession", PlayerScope.scope).get(),
            scope.get(),
        )
}
