/*
 * Returns every language section by passing the call straight to the user language repository.
 */
package app.languages.usecase

import languagesection.LanguageSection
import user.language.UserLanguageRepository

class ContentLanguageListUseCaseImpl(
    private val repository: UserLanguageRepository
) : ContentLanguageListUseCase {
    override fun execute(): List<LanguageSection> {
        return repository.getAllLanguages();
    }
}
