/*
 * Provides the profile and username use cases, each a new instance over ProfileRepository. The two
 * save use cases also take UserRepository. The module also provides the proxy token interceptor,
 * bound to the bare OkHttp Interceptor type, so any unqualified Interceptor request in the
 * component receives it.
 */
package app.di.auth

import app.account2.UserRepository
import app.profile.usecase.ProfileCreationUseCase
import app.profile.usecase.ProfileCreationUseCaseImpl
import app.profile.usecase.PublicProfileProvider
import app.profile.usecase.PublicProfileProviderImpl
import app.profile.usecase.SaveAutoGenerateUsernameUseCase
import app.profile.usecase.SaveAutoGenerateUsernameUseCaseImpl
import app.profile.usecase.SaveUsernameUseCase
import app.profile.usecase.SaveUsernameUseCaseImpl
import app.profile.usecase.UsernameValidationUseCase
import app.profile.usecase.UsernameValidationUseCaseImpl
import app.auth.datasource.TokenStore
import app.username.ProxyAuthInterceptor
import dagger.Module
import dagger.Provides
import okhttp3.Interceptor
import publicprofile.repository.ProfileRepository

/**
 * The profile and username use cases AuthComponent exposes, over the public profile repository
 * and the private profile repository of app.auth.injection.AuthComponent.
 */
@Module
class AuthModule {
    /**
     * The user-metadata API (app.firebase2.NetworkModule) sends the stored token as the proxy header.
     */
    @Provides
    fun provideTokenInterceptor(tokenStore: TokenStore): Interceptor = ProxyAuthInterceptor(tokenStore)

    @Provides
    fun providePublicProfileProvider(profileRepository: ProfileRepository): PublicProfileProvider =
        PublicProfileProviderImpl(profileRepository)

    @Provides
    fun provideSaveUsernameUseCase(
        profileRepository: ProfileRepository,
        userRepository: UserRepository,
    ): SaveUsernameUseCase = SaveUsernameUseCaseImpl(profileRepository, userRepository)

    @Provides
    fun provideProfileCreationUseCase(profileRepository: ProfileRepository): ProfileCreationUseCase =
        ProfileCreationUseCaseImpl(profileRepository)

    /**
     * Validation gets ProfileRepository alone, without UserRepository.
     */
    @Provides
    fun provideUsernameValidationUseCase(profileRepository: ProfileRepository): UsernameValidationUseCase =
        UsernameValidationUseCaseImpl(profileRepository)

    @Provides
    fun provideSaveAutoGenerateUsernameUseCase(
        userRepository: UserRepository,
        profileRepository: ProfileRepository,
    ): SaveAutoGenerateUsernameUseCase = SaveAutoGenerateUsernameUseCaseImpl(userRepository, profileRepository)
}
