/*
 * Koin definition that builds a UserDataProvider from the userPersistentDataSource resolved from
 * the calling scope by type.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.showvideo.UserDataProvider

internal object ExpiryPolicyFactory : Function2<Scope, ParametersHolder,
        UserDataProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserDataProvider {
        return UserDataProvider(userPersistentDataSource = scope.get())
    }
}
