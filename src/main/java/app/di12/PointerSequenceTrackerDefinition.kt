/*
 * Builds a PointerSequenceTracker from a debug view triggering pattern provider and the player
 * debug view manager, both resolved by type.
 */
package app.di12

import debugoverlay.PointerSequenceTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PointerSequenceTrackerDefinition: (Scope, ParametersHolder) -> PointerSequenceTracker = { scope, _ ->
    PointerSequenceTracker(
        debugViewTriggeringPatternProvider = scope.get(),
        playerDebugViewManager = scope.get()
    )
}
