/*
 * Creates a VolumeObserver with the Android context registered in Koin; call parameters are not
 * read.
 */
package app.di12

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.playback.VolumeObserver

internal object ContextServiceFactory : (Scope, ParametersHolder) -> VolumeObserver {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        VolumeObserver(
            scope.androidContext(),
        )
}
