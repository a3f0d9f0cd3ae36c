/*
 * Provides the account screens' ViewModelProvider.Factory, a map from view model class to a
 * Provider that builds a new instance whenever it is invoked. Most arguments come from the
 * dependency components. The profile completion use case, link validator, mappers, username filter
 * and analytics wrapper are built inline rather than bound in the graph.
 */
package injection

import accountfeature.profile.viewmodel.EditProfileViewModel
import accountfeature.profile.viewmodel.LinksMapper
import accountfeature.profile.viewmodel.ProfileAnalytics
import analytics.AnalyticsHolder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account2.UserRepository
import app.auth.flow.ResultProvider
import app.inject2.ViewModelFactory
import app.profile.usecase.ProfileCreationUseCase
import app.profile.usecase.SaveUsernameUseCase
import app.profile.usecase.UsernameValidationUseCase
import app.profile.validation.RegexSocialLinkValidator
import app.settings.AccountViewModel
import auth.usecase.CompleteProfileUseCaseImpl
import auth.usecase.GetFirebaseAuthCredentialsUseCase
import auth.usecase.GetProfileUseCase
import auth.usecase.ProfileAggregateManager
import auth.username.UsernameFilter
import config.remote.RemoteConfigParser
import config.remote.RemoteConfigReader
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class AccountFeatureModule {

    /**
     * Unscoped, so each request for the factory runs this method again and builds a fresh map of
     * providers over the same injected dependencies.
     */
    @Provides
    fun provideViewModelFactory(
        validateUsername: UsernameValidationUseCase,
        saveUsername: SaveUsernameUseCase,
        credentials: GetFirebaseAuthCredentialsUseCase,
        profileManager: ProfileAggregateManager,
        userRepository: UserRepository,
        getProfile: GetProfileUseCase,
        remoteConfigReader: RemoteConfigReader,
        remoteConfigParser: RemoteConfigParser,
        validateDisplayName: ProfileCreationUseCase,
        navigation: ResultProvider,
    ): ViewModelProvider.Factory = ViewModelFactory(
        mapOf(
            EditProfileViewModel::class.java to Provider<ViewModel> {
                // Arguments are positional and must follow EditProfileViewModel's constructor
                // order. validateDisplayName is the ProfileCreationUseCase. The completion use
                // case is built here from the credentials, profile manager and repository, so each
                // view model gets its own instance.
                EditProfileViewModel(
                    validateUsername,
                    saveUsername,
                    CompleteProfileUseCaseImpl(credentials, profileManager, userRepository),
                    getProfile,
                    remoteConfigReader,
                    RegexSocialLinkValidator(remoteConfigParser),
                    LinksMapper(),
                    UsernameFilter(),
                    validateDisplayName,
                    ProfileAnalytics(AnalyticsHolder.get()),
                )
            },
            AccountViewModel::class.java to Provider<ViewModel> {
                // The navigator is read from the ResultProvider when the provider runs, not when
                // the factory is made.
                AccountViewModel(navigation.navigator, remoteConfigReader)
            },
        )
    )
}
