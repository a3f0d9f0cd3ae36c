/*
 * Exposes a StreamNetworkPolicyImpl as the StreamNetworkPolicy interface. Its ConnectivityProvider
 * comes from the scope.
 */
package app.di12

import network.ConnectivityProvider
import network.StreamNetworkPolicy
import network.StreamNetworkPolicyImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConfigProviderDefinition: Function2<Scope, ParametersHolder, StreamNetworkPolicy> = { scope, p ->
    StreamNetworkPolicyImpl(
        connectivityProvider = scope.get<ConnectivityProvider>(),
    )
}
