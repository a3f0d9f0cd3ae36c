/*
 * Koin definition for DeviceInfoProvider that pairs the Koin Android context with a
 * DeviceCapabilities resolved from the same scope, so a DeviceCapabilities binding such as
 * ConfigDefinition must also be registered.
 */
package app.di12

import app.device3.DeviceCapabilities
import app.device3.DeviceInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigRepositoryDefinition : Function2<Scope, DefinitionParameters, DeviceInfoProvider> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DeviceInfoProvider {
        return DeviceInfoProvider(p1.androidContext(), p1.get(DeviceCapabilities::class, null, null) as DeviceCapabilities)
    }
}
