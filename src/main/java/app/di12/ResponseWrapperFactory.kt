/*
 * Creates a VolumeChangeListener around one dependency resolved by type from the current Koin
 * scope; no call parameters are read.
 */
package app.di12

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player6.VolumeChangeListener

internal object ResponseWrapperFactory : (Scope, ParametersHolder) -> VolumeChangeListener {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        VolumeChangeListener(
            scope.get(),
        )
}
