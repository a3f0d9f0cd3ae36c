package injection

import accountfeature.injection.CreateAccountFragmentInjector
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.injection.AuthComponent
import app.auth.injection.AuthDependencies
import app.config2.AppComponent as ConfigurationComponent
import app.login.createaccount.CreateAccountViewModel
import app.network.config.NetworkComponent
import com.cytario.tourmalet.accountfeature.login.ui.CreateAccountFragment
import services.ServiceLocator

/**
 * The create-account screen's graph: its view model over the login flow's account creation, the
 * terms links and the device id, plus the connection check and the Google sign-in client.
 * The view model belongs to the fragment's ViewModelStore; nothing else is kept between injections.
 */
internal class CreateAccountComponent private constructor(
    private val authComponent: AuthComponent,
    private val appComponent: AuthDependencies,
    private val services: ServiceLocator,
) : CreateAccountFragmentInjector {

    override fun inject(target: CreateAccountFragment) {
        // Kept by the screen's ViewModelStore, so its account flow ends with the screen instead of
        // answering a later sign-in's challenge.
        target.viewModel = ViewModelProvider(target, viewModelFactory {
            initializer {
                CreateAccountViewModel(
                    appComponent.getAuthenticatedProfileSource(),
                    authComponent.getAuthEventSource(),
                    authComponent.getFirebaseIdUseCase(),
                    appComponent.getNavigator(),
                )
            }
        })[CreateAccountViewModel::class.java]
        target.internetConnection = services.internetConnection()
        target.googleSignInClient = authComponent.getGoogleSignInClient()
    }

    class Builder internal constructor() {
        private var authComponent: AuthComponent? = null
        private var appComponent: AuthDependencies? = null
        private var services: ServiceLocator? = null

        fun authComponent(component: AuthComponent) = apply { authComponent = component }
        // The screen's graph takes nothing from the network and configuration graphs.
        fun componentProvider(component: NetworkComponent) = this
        internal fun appComponent(component: AuthDependencies) = apply { appComponent = component }
        fun configuration(component: ConfigurationComponent) = this
        fun services(locator: ServiceLocator) = apply { services = locator }

        internal fun build(): CreateAccountFragmentInjector = CreateAccountComponent(
            checkNotNull(authComponent) { "authComponent must be set" },
            checkNotNull(appComponent) { "appComponent must be set" },
            checkNotNull(services) { "services must be set" },
        )
    }

    companion object {
        fun builder() = Builder()
    }
}
