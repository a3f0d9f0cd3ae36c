/*
 * Creates DeviceCapabilities around the Android Context that the Koin application holds.
 */
package app.di13

import app.device2.DeviceCapabilities
import org.koin.android.ext.koin.androidContext
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda

object GatewayProvider : Lambda<DeviceCapabilities>(2),
    (Scope, DefinitionParameters) -> DeviceCapabilities {
    /**
     * Each call constructs a new instance; whether it is shared depends on how the scope registers
     * this factory.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): DeviceCapabilities =
        DeviceCapabilities(
            context = p1.androidContext()
        )

}
