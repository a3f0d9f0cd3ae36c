/*
 * Builds a PlayerErrorHandler whose first five arguments come from the call parameters and whose
 * last comes from the scope.
 */
package app.di12

import com.veltavo.errors.ErrorDisplay
import com.veltavo.errors.PlayerErrorHandler
import com.veltavo.errors.PlayerView2
import network.ConnectivityProvider
import network.StreamNetworkPolicy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player6.PlayerSession

internal object PlayerErrorHandlerFactory : (Scope, ParametersHolder) -> PlayerErrorHandler {
    /**
     * Callers must pass, in this order, a PlayerView2, ErrorDisplay, PlayerSession,
     * ConnectivityProvider and StreamNetworkPolicy; elementAt reads each index as the named type,
     * so a missing or reordered parameter makes resolution fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PlayerErrorHandler(
            parameters.elementAt(0, PlayerView2::class),
            parameters.elementAt(1, ErrorDisplay::class),
            parameters.elementAt(2, PlayerSession::class),
            parameters.elementAt(3, ConnectivityProvider::class),
            parameters.elementAt(4, StreamNetworkPolicy::class),
            scope.get(),
        )
}
