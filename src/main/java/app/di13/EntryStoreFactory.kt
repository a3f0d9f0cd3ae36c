/*
 * Koin definition exposing InAppPurchaseAdapter as InAppPurchaseContract, with the
 * inAppPurchaseRepository resolved from the same scope by inferred type.
 */
package app.di13

import app.billing.InAppPurchaseAdapter
import app.billing.InAppPurchaseContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntryStoreFactory : Function2<Scope, ParametersHolder,
        InAppPurchaseContract> {

    override fun invoke(scope: Scope, params: ParametersHolder): InAppPurchaseContract {
        return InAppPurchaseAdapter(inAppPurchaseRepository = scope.get())
    }
}
