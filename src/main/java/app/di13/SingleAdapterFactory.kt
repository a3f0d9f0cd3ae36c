/*
 * Creates a UserSubscriptionsHolder per call, passing it getUserSubscriptionsUseCase, which the
 * Koin scope resolves for that constructor parameter's type.
 */
package app.di13

import entitlements.UserSubscriptionsHolder
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleAdapterFactory : Function2<Scope, DefinitionParameters, UserSubscriptionsHolder> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): UserSubscriptionsHolder = UserSubscriptionsHolder(
        getUserSubscriptionsUseCase = p1.get()
    )
}
