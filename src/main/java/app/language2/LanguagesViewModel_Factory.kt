/*
 * Builds LanguagesViewModel instances for Dagger. The seven providers are stored as given, and
 * each get() pulls one value from every provider, so whether view models share dependencies
 * depends on those providers' scopes. create is a static entry point that does the same as the
 * constructor.
 */
package app.language2

import app.languages.usecase.ContentLanguageListUseCase
import app.languages.usecase.ContentLanguagesUseCase
import app.languages.usecase.UpdateContentLanguagesUseCase
import app.languages.usecase.UpdateVideoContentLanguageUseCase
import app.locale3.LocaleSource
import app.navigation.Navigator
import auth.usecase.ObserveProfileUseCase
import dagger.internal.Factory
import dagger.internal.Provider

/**
 * Makes a new [LanguagesViewModel] on every get(), from what the given providers hand out then.
 */
class LanguagesViewModel_Factory(
    private val navigator: Provider<Navigator>,
    private val contentLanguages: Provider<ContentLanguagesUseCase>,
    private val updateVideoContentLanguage: Provider<UpdateVideoContentLanguageUseCase>,
    private val contentLanguageList: Provider<ContentLanguageListUseCase>,
    private val updateContentLanguages: Provider<UpdateContentLanguagesUseCase>,
    private val observeProfile: Provider<ObserveProfileUseCase>,
    private val localeSource: Provider<LocaleSource>
) : Factory<LanguagesViewModel> {

    /**
     * Arguments follow LanguagesViewModel's constructor order, not the order of the providers
     * here; for example, localeSource comes first although it is the last provider.
     */
    override fun get(): LanguagesViewModel = LanguagesViewModel(
        localeSource.get(),
        contentLanguageList.get(),
        contentLanguages.get(),
        updateContentLanguages.get(),
        updateVideoContentLanguage.get(),
        navigator.get(),
        observeProfile.get()
    )

    companion object {
        // JvmStatic exposes create as a static method on the factory class, so Java callers can
        // call LanguagesViewModel_Factory.create(...) without going through Companion.
        @JvmStatic
        fun create(
            navigator: Provider<Navigator>,
            contentLanguages: Provider<ContentLanguagesUseCase>,
            updateVideoContentLanguage: Provider<UpdateVideoContentLanguageUseCase>,
            contentLanguageList: Provider<ContentLanguageListUseCase>,
            updateContentLanguages: Provider<UpdateContentLanguagesUseCase>,
            observeProfile: Provider<ObserveProfileUseCase>,
            localeSource: Provider<LocaleSource>
        ): LanguagesViewModel_Factory = LanguagesViewModel_Factory(
            navigator, contentLanguages, updateVideoContentLanguage, contentLanguageList,
            updateContentLanguages, observeProfile, localeSource
        )
    }
}
