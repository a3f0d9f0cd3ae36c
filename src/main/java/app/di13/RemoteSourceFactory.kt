package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.realm.RealmArgsProvider
import app.realm.RealmArgsSource

internal object RemoteSourceFactory : Function2<Scope, a_2,
        RealmArgsSource> {

    override fun invoke(scope: Scope, params: a_2): RealmArgsSource {
        // Callers ask for RealmArgsSource; RealmArgsProvider is the implementation handed back.
        return RealmArgsProvider(argsRepository = scope.get())
    }
}
