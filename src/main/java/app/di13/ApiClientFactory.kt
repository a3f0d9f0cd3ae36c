/*
 * Koin definition function that builds a PricePlanSelectionProvider and returns it as its contract
 * type, resolving the pricePlanSelectionRepository from the calling scope by type inference.
 */
package app.di13

import app.billing.PricePlanSelectionProvider
import app.billing.PricePlanSelectionProviderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApiClientFactory : Function2<Scope, ParametersHolder,
        PricePlanSelectionProviderContract> {

    override fun invoke(scope: Scope, params: ParametersHolder): PricePlanSelectionProviderContract {
        return PricePlanSelectionProvider(
            pricePlanSelectionRepository = scope.get()
        )
    }
}
