/*
 * Builds the sign-in ViewModel from three localized error strings held by the module plus
 * collaborators passed on each call, and hands a ViewModelFactory back as the lifecycle library's
 * factory type. The strings are fixed at construction, so every ViewModel made by one module
 * instance shares them.
 */
package app.inject

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AuthAnalytics
import app.login.ActionEffectSource
import app.login.createaccount.SignInViewModel
import app.navigation.Navigator
import app.terms.TermsUrlsUseCase
import auth.usecase.FirebaseIdStatusProvider
import auth.usecase.GetFirebaseIdUseCase
import kotlinx.coroutines.Dispatchers
import social.login.EmailExtractor

class LoginModule(
      private val snackBarGenericError: String,
      private val tooManyRequestsLocalisedError: String,
      private val noInternetMessage: String,
) {
    fun createLoginViewModel(
        loginUseCase: ActionEffectSource,
        getFirebaseIdUC: FirebaseIdStatusProvider,
        socialMediaService: EmailExtractor,
        deviceUseCase: GetFirebaseIdUseCase,
        analytics: AuthAnalytics,
        termsUseCase: TermsUrlsUseCase,
        nav: Navigator
    ): ViewModel {
        // Arguments are passed by position except the dispatcher and navigator, and the IO
        // dispatcher is fixed here, so callers of this method cannot choose a different one.
        return SignInViewModel(
            loginUseCase,
            snackBarGenericError,
            tooManyRequestsLocalisedError,
            noInternetMessage,
            socialMediaService,
            deviceUseCase,
            ioDispatcher = Dispatchers.IO,
            analytics,
            getFirebaseIdUC,
            termsUseCase,
            navigator = nav
        )
    }

    /**
     * Returns the very same factory object, only typed as ViewModelProvider.Factory.
     */
    fun asFactory(factory: ViewModelFactory): ViewModelProvider.Factory {
        return factory
    }
}
