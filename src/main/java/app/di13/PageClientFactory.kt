/*
 * Koin definition exposing PricePlanSelectionReader as PricePlanSelectionReaderContract; like the
 * other price plan definitions here, it takes pricePlanSelectionRepository from the scope by
 * inferred type.
 */
package app.di13

import app.billing.PricePlanSelectionReader
import app.billing.PricePlanSelectionReaderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PageClientFactory : Function2<Scope, ParametersHolder,
        PricePlanSelectionReaderContract> {

    override fun invoke(scope: Scope, params: ParametersHolder): PricePlanSelectionReaderContract {
        return PricePlanSelectionReader(pricePlanSelectionRepository = scope.get())
    }
}
