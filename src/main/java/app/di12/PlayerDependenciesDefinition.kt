package app.di12

import app.player6.PlayerSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gathers eleven collaborators by type; each must be resolvable from this scope, or creating the
 * session fails.
 */
internal val PlayerDependenciesDefinition: (Scope, ParametersHolder) -> PlayerSession = { scope, _ ->
    PlayerSession(
                eventHandler = scope.get(),
        seekMediator = scope.get(),
        savedPlaybackState = scope.get(),
        lifecycleObserver = scope.get(),
        castManager = scope.get(),
        castPositionTracker = scope.get(),
        playbackAnalytics = scope.get(),
        mediaSessionManager = scope.get(),
        playerViewHolder = scope.get(),
        debugTextOverlay = scope.get(),
        context = scope.get()
    )
}
