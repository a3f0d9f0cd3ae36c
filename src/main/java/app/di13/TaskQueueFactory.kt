package app.di13

import app.billing.PricePlanSelectionContract
import app.billing.PricePlanSelectionSource
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object TaskQueueFactory : Function2<Scope, a_2,
        PricePlanSelectionContract> {

    override fun invoke(scope: Scope, params: a_2): PricePlanSelectionContract {
        // Exposed as PricePlanSelectionContract and backed by PricePlanSelectionSource over the
        // resolved presentationLayer.
        return PricePlanSelectionSource(pricePlanSelectionRepository = scope.get())
    }
}
