package app.di6

import app.auth.network.SonicTokenInterceptor
import app.di5.CoreComponent
import app.environment3.EnvironmentManager
import app.languages.LanguagesDataSourceImpl
import app.languages.repository.LanguagesRepositoryImpl
import app.languages.usecase.ContentLanguageListUseCase
import app.languages.usecase.ContentLanguageListUseCaseImpl
import app.languages.usecase.ContentLanguagesUseCase
import app.languages.usecase.GetContentLanguagesUseCaseImpl
import app.languages.usecase.UpdateContentLanguagesUseCase
import app.languages.usecase.UpdateContentLanguagesUseCaseImpl
import app.languages.usecase.UpdateVideoContentLanguageUseCase
import app.languages.usecase.UpdateVideoContentLanguageUseCaseImpl
import dagger.Module
import config.remote.RemoteConfigParser
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import sonic.SonicUserRepository
import sonic.api.SonicApi
import sonic.datasource.SonicDataSource
import sonic.datasource.SonicDataSourceImpl
import subscription.mapping.SubscriptionTypeResolver
import user.language.UserLanguageRepository

/**
 * The content-language use cases AppComponent hands out, all over the user's language repository.
 */
@Module
class LanguagesModule {

    @Provides
    fun provideContentLanguages(repository: UserLanguageRepository): ContentLanguagesUseCase =
        GetContentLanguagesUseCaseImpl(repository)

    @Provides
    fun provideUpdateContentLanguages(repository: UserLanguageRepository): UpdateContentLanguagesUseCase =
        UpdateContentLanguagesUseCaseImpl(repository)

    @Provides
    fun provideContentLanguageList(repository: UserLanguageRepository): ContentLanguageListUseCase =
        ContentLanguageListUseCaseImpl(repository)

    @Provides
    fun provideUpdateVideoContentLanguage(
        repository: UserLanguageRepository,
        sonicUserRepository: SonicUserRepository
    ): UpdateVideoContentLanguageUseCase = UpdateVideoContentLanguageUseCaseImpl(repository, sonicUserRepository)

    /**
     * Content languages live on the user's profile document; the language list comes from remote
     * config and the profile language is saved through Sonic.
     */
    @Provides
    fun provideUserLanguageRepository(
        coreComponent: CoreComponent,
        remoteConfigParser: RemoteConfigParser,
        sonicDataSource: SonicDataSource
    ): UserLanguageRepository = LanguagesRepositoryImpl(
        LanguagesDataSourceImpl(coreComponent.profilesCollection),
        remoteConfigParser,
        sonicDataSource
    )

    /**
     * Sonic's user endpoints, on the Sonic base address, with the stored Sonic token attached.
     */
    @Provides
    fun provideSonicDataSource(
        environmentManager: EnvironmentManager,
        sonicTokenInterceptor: SonicTokenInterceptor
    ): SonicDataSource = SonicDataSourceImpl(
        Retrofit.Builder()
            .baseUrl(environmentManager.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(sonicTokenInterceptor).build())
            .build()
            .create(SonicApi::class.java),
        SubscriptionTypeResolver()
    )
}
