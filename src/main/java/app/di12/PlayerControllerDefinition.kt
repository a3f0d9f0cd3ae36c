/*
 * Produces a DebugTextOverlay, injecting a context, the extra debug info helper and the player
 * debug view manager, each resolved by type from the scope.
 */
package app.di12

import debugoverlay.DebugTextOverlay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PlayerControllerDefinition: (Scope, ParametersHolder) -> DebugTextOverlay = { scope, _ ->
    DebugTextOverlay(
        context = scope.get(),
        extraDebugInfoHelper = scope.get(),
        playerDebugViewManager = scope.get()
    )
}
