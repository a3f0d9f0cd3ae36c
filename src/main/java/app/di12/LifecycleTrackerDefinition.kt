/*
 * Hands back the LifecycleTracker object declaration itself, so every resolution shares one
 * instance.
 */
package app.di12

import app.state3.LifecycleTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LifecycleTrackerDefinition: (Scope, ParametersHolder) -> LifecycleTracker = { _, _ ->
    LifecycleTracker
}
