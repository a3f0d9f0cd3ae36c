package app.di6

import app.languages.usecase.ContentLanguageListUseCase
import app.languages.usecase.ContentLanguageListUseCaseImpl
import app.languages.usecase.ContentLanguagesUseCase
import app.languages.usecase.GetContentLanguagesUseCaseImpl
import app.languages.usecase.UpdateContentLanguagesUseCase
import app.languages.usecase.UpdateContentLanguagesUseCaseImpl
import app.languages.usecase.UpdateVideoContentLanguageUseCase
import app.languages.usecase.UpdateVideoContentLanguageUseCaseImpl
import dagger.Module
import dagger.Provides
import sonic.SonicUserRepository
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
}
