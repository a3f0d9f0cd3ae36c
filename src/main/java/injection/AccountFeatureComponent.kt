/*
 * Dagger generates the implementation of this component from the interface and builder below.
 * Before build, it needs both auth components, the configuration component and a bound
 * ResultProvider. Its inject methods come from the two injector interfaces it extends.
 * AccountFeatureModule supplies the view model factory they hand out.
 */
package injection

import accountfeature.injection.DeleteAccountFragmentInjector
import accountfeature.injection.EditProfileFragmentInjector
import app.auth.flow.ResultProvider
import app.auth.injection.AuthComponent
import app.config2.AppComponent as ConfigurationComponent
import dagger.BindsInstance
import dagger.Component
import di.component.UiScope

/**
 * The account screens' graph: the edit-profile view model over the auth graphs' profile use cases, and the
 * delete-account page's view model.
 */
@UiScope
@Component(
    dependencies = [AuthComponent::class, app.di.auth.AuthComponent::class, ConfigurationComponent::class],
    modules = [AccountFeatureModule::class]
)
interface AccountFeatureComponent : EditProfileFragmentInjector, DeleteAccountFragmentInjector {

    @Component.Builder
    interface Builder {
        fun authComponent(component: AuthComponent): Builder
        /**
         * The given ResultProvider itself goes into the graph, and AccountFeatureModule reads its
         * navigator for the account view model. The other setters only supply dependency
         * components.
         */
        @BindsInstance
        fun navigation(resultProvider: ResultProvider): Builder
        fun authentication(component: app.di.auth.AuthComponent): Builder
        fun configuration(component: ConfigurationComponent): Builder
        /**
         * Dagger's generated build throws IllegalStateException when a dependency component or the
         * bound instance was not set.
         */
        fun build(): AccountFeatureComponent
    }
}
