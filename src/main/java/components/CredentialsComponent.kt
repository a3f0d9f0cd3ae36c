package components

import app.auth.injection.FirebaseAuthModule
import app.config2.AppComponent
import app.locale.LocaleComponent
import app.network.config.NetworkComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The Dagger graph behind app.di4.CredentialsComponent: built once by the application from the
 * configurations, data and network components and the Firebase auth module, it hands out a new
 * navigator for each credentials screen.
 */
@Component(
    dependencies = [AppComponent::class, LocaleComponent::class, NetworkComponent::class],
    modules = [CredentialsModule::class]
)
interface CredentialsComponent : app.di4.CredentialsComponent {

    override fun credentialsNavigatorBuilder(): CredentialsNavigatorComponent.Builder

    @Component.Builder
    interface Builder {
        fun authModule(component: AppComponent): Builder
        fun dataModule(component: LocaleComponent): Builder
        fun networkModule(component: NetworkComponent): Builder
        fun cacheModule(@BindsInstance module: FirebaseAuthModule): Builder
        fun create(): CredentialsComponent
    }
}
