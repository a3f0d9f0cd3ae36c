package app.di13

import app.billing.InAppPurchaseAdapter
import app.billing.InAppPurchaseContract
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.scope.Scope

internal object EntryStoreFactory : Function2<Scope, a_2,
        InAppPurchaseContract> {

    override fun invoke(scope: Scope, params: a_2): InAppPurchaseContract {
        // Exposed through InAppPurchaseContract; InAppPurchaseAdapter wraps the repository
        // resolved from the scope.
        return InAppPurchaseAdapter(inAppPurchaseRepository = scope.get())
    }
}
