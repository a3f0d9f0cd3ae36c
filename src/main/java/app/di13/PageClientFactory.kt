package app.di13

import app.billing.PricePlanSelectionReader
import app.billing.PricePlanSelectionReaderContract
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object PageClientFactory : Function2<Scope, a_2,
        PricePlanSelectionReaderContract> {

    override fun invoke(scope: Scope, params: a_2): PricePlanSelectionReaderContract {
        // Exposed as the reader contract; presentationLayer is resolved from the scope by type.
        return PricePlanSelectionReader(pricePlanSelectionRepository = scope.get())
    }
}
