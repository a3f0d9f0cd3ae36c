/*
 * Builds a CastAdsHandler from the player session and the CastManager resolved in the scope. The
 * definition parameters are not used.
 */
package app.di12

import app.player6.PlayerSession
import cast.CastManager
import com.veltavo.cast.ads.CastAdsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CastAdsHandlerDefinition: Function2<Scope, ParametersHolder, CastAdsHandler> = { scope, p ->
    CastAdsHandler(
        playerSession = scope.get<PlayerSession>(),
        castManager = scope.get<CastManager>(),
    )
}
