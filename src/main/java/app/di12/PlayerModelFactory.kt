/*
 * Builds a PlayerModel from the Android context, a PlayerSession the caller must pass as parameter
 * 0, and one dependency from the "playerSession" scope, created if it does not exist yet.
 */
package app.di12

import model.PlayerModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.player6.PlayerSession

internal object PlayerModelFactory : (Scope, ParametersHolder) -> PlayerModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerModel {
        val player: PlayerSession = parameters.elementAt(0, PlayerSession::class)
        return PlayerModel(
            scope.androidContext(),
            player,
            scope.getKoin().getOrCreateScope("playerSession", PlayerScope.scope).get(),
        )
    }
}
