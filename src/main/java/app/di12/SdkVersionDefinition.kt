/*
 * Koin definition returning the device's Android API level from Build.VERSION.SDK_INT as a plain
 * Int.
 */
package app.di12

import android.os.Build
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SdkVersionDefinition : Function2<Scope, DefinitionParameters, Int> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Int {
        return Build.VERSION.SDK_INT
    }
}
