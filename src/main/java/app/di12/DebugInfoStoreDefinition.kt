/*
 * Creates a fresh DebugInfoStore with no dependencies, ignoring both the scope and the parameters.
 */
package app.di12

import debugoverlay.DebugInfoStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val DebugInfoStoreDefinition: (Scope, ParametersHolder) -> DebugInfoStore = { _, _ ->
    DebugInfoStore()
}
