/*
 * Builds the ConnectivityProvider through ConnectivityProviderFactory and returns only the
 * provider it creates.
 */
package app.di12

import network.ConnectivityManagerWrapper
import network.ConnectivityProvider
import network.ConnectivityProviderFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The SDK version is a plain Int, so it is resolved under androidSdkVersionQualifier to keep it
 * apart from any other Int in the graph.
 */
internal val IntegerConfigDefinition: Function2<Scope, ParametersHolder, ConnectivityProvider> = { scope, p ->
    ConnectivityProviderFactory(
        androidSdkVersion = scope.get<Int>(
            qualifier = androidSdkVersionQualifier,
        ),
        connectivityManagerWrapper = scope.get<ConnectivityManagerWrapper>(),
    ).createProvider()
}
