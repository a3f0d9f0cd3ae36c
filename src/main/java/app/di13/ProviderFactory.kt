/*
 * Koin definition binding RealmArgsLoader to RealmArgsLoaderImpl, built over the argsRepository
 * resolved from the scope by type inference.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.realm.RealmArgsLoader
import app.realm.RealmArgsLoaderImpl

internal object ProviderFactory : Function2<Scope, ParametersHolder,
        RealmArgsLoader> {

    override fun invoke(scope: Scope, params: ParametersHolder): RealmArgsLoader {
        return RealmArgsLoaderImpl(argsRepository = scope.get())
    }
}
