/*
 * Builds a DeviceInfoProvider from the Android context that Koin was started with and from a
 * DeviceCapabilities resolved from the scope.
 */
package app.di13

import app.device2.DeviceCapabilities
import app.device2.DeviceInfoProvider
import org.koin.android.ext.koin.androidContext
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

object PairedSingleFactoryY1 : (Scope, DefinitionParameters) -> DeviceInfoProvider {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DeviceInfoProvider {
       // androidContext() fails unless Koin was started with a context.
       return DeviceInfoProvider(
           context = p1.androidContext(),
           deviceCapabilities = p1.get<DeviceCapabilities>(),
       )
    }
}
