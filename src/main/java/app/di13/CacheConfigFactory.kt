/*
 * Koin definition that builds a PlayerNamespace from the Android context; androidContext() throws
 * if the Koin application was started without one.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import player.preferences.PlayerNamespace

internal object CacheConfigFactory : Function2<Scope, ParametersHolder,
        PlayerNamespace> {

    override fun invoke(scope: Scope, params: ParametersHolder): PlayerNamespace {
        return PlayerNamespace(context = scope.androidContext())
    }
}
