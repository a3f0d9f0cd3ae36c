package app.di13

import app.billing.BillingContract
import app.billing.IapBillingHolder
import app.parameters.DefinitionParameters
import org.koin.core.scope.Scope

internal object CoordinatorFactory : Function2<Scope, DefinitionParameters, BillingContract> {
    /**
     * Callers get BillingContract, and IapBillingHolder is the concrete type chosen here.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): BillingContract = IapBillingHolder(
        provider = p1.get()
    )
}
