/*
 * Builds a RemoteConfigFlags for Koin, resolving each of its three constructor arguments from the
 * calling scope by type and ignoring call parameters.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remoteconfig.RemoteConfigFlags

internal object ConfigProviderFactory : (Scope, ParametersHolder) -> RemoteConfigFlags {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RemoteConfigFlags(
            scope.get(),
            scope.get(),
            scope.get(),
        )
}
