/*
 * Hand-written injector for the sign-in fragment. A builder collects four collaborators and build
 * checks that each was set. Inject then gives the fragment a view model factory, the configuration
 * component's tracking object and the Google sign-in client. The factory is a one-entry
 * class-to-provider map passed through LoginModule.asFactory. Its provider has LoginModule build
 * the view model from the auth and navigation components' use cases.
 */
package injection

import accountfeature.injection.SignInFragmentInjector
import analytics.AnalyticsHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AuthAnalytics
import app.auth.injection.AuthComponent
import app.auth.injection.AuthDependencies
import app.config2.AppComponent as ConfigurationComponent
import app.inject.LoginModule
import app.inject.SocialMediaModule
import app.inject.ViewModelFactory
import app.login.createaccount.SignInViewModel
import com.cytario.tourmalet.accountfeature.login.ui.SignInFragment
import javax.inject.Provider

/**
 * The sign-in screen's graph: its view model (made by [LoginModule]) over the login flow's use cases,
 * the Google sign-in client and the remote config. Nothing is kept between injections.
 */
internal class SignInComponent private constructor(
    private val loginModule: LoginModule,
    private val authComponent: AuthComponent,
    private val navigationComponent: AuthDependencies,
    private val configurationComponent: ConfigurationComponent,
) : SignInFragmentInjector {

    /**
     * Each call builds a new factory and sets all three fields again.
     */
    override fun inject(target: SignInFragment) {
        target.viewModelFactory = viewModelFactory()
        target.remoteConfig = configurationComponent.getTracking()
        target.googleSignInClient = authComponent.getGoogleSignInClient()
    }

    private fun viewModelFactory(): ViewModelProvider.Factory {
        // The lambda runs only when the factory is asked for a view model. The use cases are
        // fetched then, and a new SocialMediaModule and AuthAnalytics are made on each run.
        val signInViewModel = Provider<ViewModel> {
            loginModule.createLoginViewModel(
                navigationComponent.getAnalyticsTracker(),
                authComponent.getGiAuthUseCase(),
                SocialMediaModule().provideSocialMediaService(),
                authComponent.getFirebaseIdUseCase(),
                AuthAnalytics(AnalyticsHolder.analytics),
                authComponent.getAuthEventSource(),
                navigationComponent.getNavigator()
            )
        }
        // asFactory belongs to LoginModule, so the factory the fragment finally receives is
        // whatever LoginModule makes of the one-entry map keyed by SignInViewModel.
        return loginModule.asFactory(ViewModelFactory(mapOf(SignInViewModel::class.java to signInViewModel)))
    }

    class Builder internal constructor() {
        private var loginModule: LoginModule? = null
        private var authComponent: AuthComponent? = null
        private var navigationComponent: AuthDependencies? = null
        private var configurationComponent: ConfigurationComponent? = null

        fun loginModule(module: LoginModule) = apply { loginModule = module }
        fun authComponent(component: AuthComponent) = apply { authComponent = component }
        /**
         * Internal like build, so only code in this module can supply the navigation component.
         */
        internal fun navigationComponent(component: AuthDependencies) = apply { navigationComponent = component }
        fun configurationComponent(component: ConfigurationComponent) = apply { configurationComponent = component }

        /**
         * Checks run in parameter order and throw IllegalStateException naming the first unset
         * collaborator. The setters return the builder, so they may be chained in any order first.
         */
        internal fun build(): SignInFragmentInjector = SignInComponent(
            checkNotNull(loginModule) { "loginModule must be set" },
            checkNotNull(authComponent) { "authComponent must be set" },
            checkNotNull(navigationComponent) { "navigationComponent must be set" },
            checkNotNull(configurationComponent) { "configurationComponent must be set" },
        )
    }

    companion object {
        /**
         * Each call returns a new builder with nothing set.
         */
        fun builder() = Builder()
    }
}
