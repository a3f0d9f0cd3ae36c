package app.di13

import app.billing.PricePlanSelectionStore
import app.billing.PricePlanSelectionStoreContract
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object ClientAdapterFactory : Function2<Scope, a_2,
        PricePlanSelectionStoreContract> {

    override fun invoke(scope: Scope, params: a_2): PricePlanSelectionStoreContract {
        // Exposed only as PricePlanSelectionStoreContract; presentationLayer comes from the scope
        // by its parameter type.
        return PricePlanSelectionStore(pricePlanSelectionRepository = scope.get())
    }
}
