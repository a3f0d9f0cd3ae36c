/*
 * Builds an IapBillingHolder and returns it typed as the BillingContract interface; its
 * iapBillingClientProvider is resolved from the scope by type.
 */
package app.di13

import app.billing.BillingContract
import app.billing.IapBillingHolder
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CoordinatorFactory : Function2<Scope, DefinitionParameters, BillingContract> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BillingContract = IapBillingHolder(
        iapBillingClientProvider = p1.get()
    )
}
