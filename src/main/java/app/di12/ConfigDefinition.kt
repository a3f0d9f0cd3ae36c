/*
 * Koin definition creating a DeviceCapabilities from the Android context Koin was started with; no
 * injection parameters are read.
 */
package app.di12

import app.device3.DeviceCapabilities
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigDefinition : Function2<Scope, DefinitionParameters, DeviceCapabilities> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): DeviceCapabilities {
        return DeviceCapabilities(p1.androidContext())
    }
}
