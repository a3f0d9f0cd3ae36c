/*
 * Dagger graph that fills the fields of the two subscription workers. Bindings exposed by the
 * three dependency components, together with BillingModule's providers, satisfy those fields. A
 * worker builds the graph through Builder and then calls the inject overload for its own type.
 */
package billinginjection

import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationComponent
import app.contracts.AppComponent
import com.cytario.tourmalet.base.billing.services.AcknowledgeSubscriptionWorker
import com.cytario.tourmalet.base.billing.services.CreateSubscriptionWorker
import dagger.Component

/**
 * Fills the subscription workers' fields; each worker builds its own graph from the Application.
 */
@Component(
    dependencies = [AppComponent::class, AuthComponent::class, ConfigurationComponent::class],
    modules = [BillingModule::class]
)
interface BillingComponent {

    /**
     * Fills the worker's injected fields. The overload is picked by the argument's static type.
     */
    fun inject(worker: AcknowledgeSubscriptionWorker)

    fun inject(worker: CreateSubscriptionWorker)

    /**
     * Each of the three dependency components must be set before build(); Dagger's build throws
     * IllegalStateException when one is missing.
     */
    @Component.Builder
    interface Builder {
        fun appComponent(component: AppComponent): Builder
        fun authComponent(component: AuthComponent): Builder
        fun configurationComponent(component: ConfigurationComponent): Builder
        fun build(): BillingComponent
    }
}
