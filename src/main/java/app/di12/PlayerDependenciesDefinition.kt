/*
 * Assembles a PlayerSession from eleven collaborators, ranging from the ExoPlayer event handler
 * and seek mediator to the media session, config and context.
 */
package app.di12

import app.player6.PlayerSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each argument is resolved by its declared parameter type, so a single missing binding makes this
 * whole construction fail.
 */
internal val PlayerDependenciesDefinition: (Scope, ParametersHolder) -> PlayerSession = { scope, _ ->
    PlayerSession(
                exoPlayerEventHandler = scope.get(),
        seekMediator = scope.get(),
        exoPlayerInstanceState = scope.get(),
        exoPlayerLifecycleObserver = scope.get(),
        castInteractor = scope.get(),
        playerTimeConversionUtil = scope.get(),
        playbackStoppedUseCase = scope.get(),
        mediaSession = scope.get(),
        config = scope.get(),
        debugTextViewHelperProvider = scope.get(),
        context = scope.get()
    )
}
