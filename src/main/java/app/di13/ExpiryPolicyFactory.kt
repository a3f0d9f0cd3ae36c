package app.di13

import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope
import app.showvideo.UserDataProvider

internal object ExpiryPolicyFactory : Function2<Scope, a_2,
        UserDataProvider> {
    override fun invoke(scope: Scope, params: a_2): UserDataProvider {
        // Builds the provider from the user session store in scope.
        return UserDataProvider(userPersistentDataSource = scope.get())
    }
}
