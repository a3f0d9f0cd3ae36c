package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.realm.RealmArgsLoader
import app.realm.RealmArgsLoaderImpl

internal object ProviderFactory : Function2<Scope, a_2,
        RealmArgsLoader> {

    override fun invoke(scope: Scope, params: a_2): RealmArgsLoader {
        // Callers depend on RealmArgsLoader; RealmArgsLoaderImpl is the concrete instance
        // returned.
        return RealmArgsLoaderImpl(argsRepository = scope.get())
    }
}
