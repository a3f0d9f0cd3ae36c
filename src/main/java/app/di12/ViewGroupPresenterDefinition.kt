/*
 * Builds an AdsOverlayPresenter attached to a parent ViewGroup supplied by the caller.
 */
package app.di12

import android.view.ViewGroup
import app.ads.overlay.AdsOverlayPresenter
import app.ads.overlay3.CastPositionTracker
import app.overlay.PlayerOverlayController2
import app.player6.PlayerSession
import app.popup.AdMarkerPositioner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first definition parameter must be that ViewGroup. The player session, overlay controller,
 * cast position tracker and ad marker positioner all come from the scope.
 */
internal val ViewGroupPresenterDefinition: Function2<Scope, ParametersHolder, AdsOverlayPresenter> = { scope, (parent: ViewGroup) ->
    AdsOverlayPresenter(
        parent = parent,
        discoveryPlayer = scope.get<PlayerSession>(),
        overlayViewCoordinator = scope.get<PlayerOverlayController2>(),
        playerTimeConversionUtil = scope.get<CastPositionTracker>(),
        adMarkerPositionCalculator = scope.get<AdMarkerPositioner>(),
    )
}
