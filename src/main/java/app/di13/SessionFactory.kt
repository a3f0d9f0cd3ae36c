/*
 * Koin definition that serves GetUserSubscriptionStatusUseCase with a UserSubscriptionsLoader,
 * built from the scope's userPersistentDataSource and getUserSubscriptionsUseCase.
 */
package app.di13

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.showvideo.GetUserSubscriptionStatusUseCase
import app.showvideo.UserSubscriptionsLoader as GetUserSubscriptionStatusUseCaseImpl

internal object SessionFactory : Function2<Scope, ParametersHolder,
        GetUserSubscriptionStatusUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder): GetUserSubscriptionStatusUseCase {
        // GetUserSubscriptionStatusUseCaseImpl is an import alias, so this line constructs a
        // UserSubscriptionsLoader.
        return GetUserSubscriptionStatusUseCaseImpl(
            userPersistentDataSource = scope.get(),
            getUserSubscriptionsUseCase = scope.get()
        )
    }
}
