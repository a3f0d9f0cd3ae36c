/*
 * Produces a new ExoPlayerLifecycleObserver without dependencies; neither the scope nor the call
 * parameters are consulted.
 */
package app.di12

import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ExoPlayerLifecycleObserverDefinition: (Scope, ParametersHolder) -> ExoPlayerLifecycleObserver = { _, _ ->
    ExoPlayerLifecycleObserver()
}
