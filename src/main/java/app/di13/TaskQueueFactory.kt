/*
 * Koin definition binding PricePlanSelectionContract to PricePlanSelectionSource, one of four
 * price plan definitions here that each resolve pricePlanSelectionRepository from the scope.
 */
package app.di13

import app.billing.PricePlanSelectionContract
import app.billing.PricePlanSelectionSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaskQueueFactory : Function2<Scope, ParametersHolder,
        PricePlanSelectionContract> {

    override fun invoke(scope: Scope, params: ParametersHolder): PricePlanSelectionContract {
        return PricePlanSelectionSource(pricePlanSelectionRepository = scope.get())
    }
}
