package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.showvideo.UserIdProvider

internal object ItemSourceFactory : Function2<Scope, a_2,
        UserIdProvider> {

    override fun invoke(scope: Scope, params: a_2): UserIdProvider {
        // Builds the provider from the session provider resolved in this scope.
        return UserIdProvider(userPersistentDataSource = scope.get())
    }
}
