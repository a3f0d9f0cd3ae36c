/*
 * Creates a DalteRenOverlay, taking its first argument from the "playerSession" scope, created on
 * demand, and its second from the current Koin scope.
 */
package app.di12

import app.discovery.overlay.DalteRenOverlay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionServiceFactory : (Scope, ParametersHolder) -> DalteRenOverlay {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DalteRenOverlay(
            scope.getKoin().getOrCreateScope("playerSession", PlayerScope.scope).get(),
            scope.get(),
        )
}
