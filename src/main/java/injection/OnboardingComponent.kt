/*
 * Dagger component for the two onboarding fragments. Unlike the account component, it declares one
 * inject method per fragment itself instead of extending injector interfaces. Its builder takes
 * both auth components, the configuration component and a ResultProvider bound as an instance.
 */
package injection

import app.auth.flow.ResultProvider
import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationComponent
import com.cytario.tourmalet.accountfeature.onboarding.ui.DisplayNameFragment
import com.cytario.tourmalet.accountfeature.onboarding.ui.UsernameFragment
import dagger.BindsInstance
import dagger.Component
import di.component.UiScope

/**
 * The onboarding steps' graph (username, then display name): their view models over the auth
 * graphs' profile use cases, navigating through the fragment's navigator.
 */
@UiScope
@Component(
    dependencies = [AuthComponent::class, app.di.auth.AuthComponent::class, ConfigurationComponent::class],
    modules = [OnboardingModule::class]
)
interface OnboardingComponent {

    fun inject(fragment: DisplayNameFragment)

    fun inject(fragment: UsernameFragment)

    @Component.Builder
    interface Builder {
        fun authComponent(component: AuthComponent): Builder
        fun authFactoryComponent(component: app.di.auth.AuthComponent): Builder
        // The bound ResultProvider is the navigation source the onboarding view models use.
        @BindsInstance
        fun navigation(resultProvider: ResultProvider): Builder
        fun configuration(component: ConfigurationComponent): Builder
        fun build(): OnboardingComponent
    }

    companion object {
        /**
         * DaggerOnboardingComponent is the class Dagger generates from this interface; the
         * companion keeps that generated name out of callers.
         */
        fun builder(): Builder = DaggerOnboardingComponent.builder()
    }
}
