/*
 * Koin definition that builds a PricePlanSelectionStore and returns it as
 * PricePlanSelectionStoreContract, so consumers requesting the contract type receive this
 * implementation.
 */
package app.di13

import app.billing.PricePlanSelectionStore
import app.billing.PricePlanSelectionStoreContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientAdapterFactory : Function2<Scope, ParametersHolder,
        PricePlanSelectionStoreContract> {

    override fun invoke(scope: Scope, params: ParametersHolder): PricePlanSelectionStoreContract {
        return PricePlanSelectionStore(pricePlanSelectionRepository = scope.get())
    }
}
