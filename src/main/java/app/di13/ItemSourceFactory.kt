/*
 * Koin definition that builds a UserIdProvider, resolving its userPersistentDataSource argument
 * from the calling scope by type inference.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.showvideo.UserIdProvider

internal object ItemSourceFactory : Function2<Scope, ParametersHolder,
        UserIdProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): UserIdProvider {
        return UserIdProvider(userPersistentDataSource = scope.get())
    }
}
