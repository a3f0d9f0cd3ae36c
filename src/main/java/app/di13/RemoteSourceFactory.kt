/*
 * Koin definition exposing RealmArgsProvider as RealmArgsSource; the argsRepository is looked up
 * in the calling scope by the constructor's parameter type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.realm.RealmArgsProvider
import app.realm.RealmArgsSource

internal object RemoteSourceFactory : Function2<Scope, ParametersHolder,
        RealmArgsSource> {

    override fun invoke(scope: Scope, params: ParametersHolder): RealmArgsSource {
        return RealmArgsProvider(argsRepository = scope.get())
    }
}
