/*
 * Builds the PlayerPresenter implementation around an AdViewClient supplied by the caller.
 */
package app.di12

import app.ads.overlay.PlayerControlsDispatcher
import app.player.controls.AdViewClient
import app.player.controls.PlayerPresenter
import app.player.controls.PlayerPresenterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The destructured first parameter must be an AdViewClient passed when resolving. The dispatcher
 * comes from the scope.
 */
internal val PlayerClientAdViewDefinition: Function2<Scope, ParametersHolder, PlayerPresenter> = { scope, (playerClientAdView: AdViewClient) ->
    PlayerPresenterImpl(
        viewClient = playerClientAdView,
        playerControlsDispatcher = scope.get<PlayerControlsDispatcher>(),
    )
}
