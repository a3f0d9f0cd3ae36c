/*
 * Koin definition creating a ConnectivityManagerWrapper from the Koin Android context; it reads no
 * scope dependencies and ignores injection parameters.
 */
package app.di12

import network.ConnectivityManagerWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object StorageDefinition : Function2<Scope, DefinitionParameters, ConnectivityManagerWrapper> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ConnectivityManagerWrapper {
        return ConnectivityManagerWrapper(p1.androidContext())
    }
}
